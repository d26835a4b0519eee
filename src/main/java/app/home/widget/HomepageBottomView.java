/*
 * Frame layout for the homepage bottom section. The constructor inflates its layout and sets the
 * RecyclerView inside it to a fixed size with nested scrolling disabled. The adapter, bottom card
 * and context are kept in public fields. BottomViewClickListener reads the context directly to
 * open its dialog. getAdapter returns the adapter field, which nothing here assigns, so it stays
 * null until set from outside.
 */
package app.home.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyritro.edu.R;
import com.cyritro.edu.entity.BottomCard;
import com.cyritro.edu.feature.home.adapter.HomepageBottomChildAdapter;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class HomepageBottomView extends FrameLayout {
    public HomepageBottomChildAdapter adapter;
    public BottomCard bottomCard;
    /**
     * The constructor's context, kept so click listeners can build dialogs from it.
     */
    public Context context;
    public HashMap viewCache;

    public HomepageBottomView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.homepage_bottom_layout, this);
        // The inflated layout must contain this RecyclerView; if the lookup returns null,
        // construction throws a NullPointerException.
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rv_bottom_layout);
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
            RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.rv_bottom_layout);
            if (recyclerView2 != null) {
                recyclerView2.setNestedScrollingEnabled(false);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Looks up a view by id once and returns the cached view after that; a null result is searched
     * for again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public final HomepageBottomChildAdapter getAdapter() {
        return this.adapter;
    }
}
