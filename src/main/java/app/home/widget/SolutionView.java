/*
 * Homepage solution section that inflates the shared design layout and sets up its RecyclerView:
 * fixed size, nested scrolling off and a spacing decoration from dpToPx for 20. The adapter field
 * is read by getAdapter and is not assigned here. The public context field is what
 * SolutionClickListener uses to open its dialog.
 */
package app.home.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyritro.edu.R;
import com.cyritro.edu.entity.Card;
import com.cyritro.edu.feature.home.adapter.HomepageSolutionAdapter;
import com.cyritro.edu.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.ConfigUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SolutionView extends FrameLayout {
    public HomepageSolutionAdapter adapter;
    public List<Card> cards;
    public Context context;
    public RecyclerView recyclerView;
    public HashMap viewCache;

    public SolutionView(Context context) {
        super(context);
        this.context = context;
        // Uses the same layout and list id as PartnersView; a missing RecyclerView makes
        // construction throw a NullPointerException.
        this.recyclerView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.homepage_design_view, this).findViewById(R.id.rv_design_and_showit);
        if (this.recyclerView != null) {
            this.recyclerView.setHasFixedSize(true);
            if (this.recyclerView != null) {
                this.recyclerView.setNestedScrollingEnabled(false);
                // Starts as an empty list; this class never fills it.
                this.cards = new ArrayList();
                SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(ConfigUtils.dpToPx(getContext(), 20.0f));
                if (this.recyclerView != null) {
                    this.recyclerView.addItemDecoration(spaceItemDecoration);
                    return;
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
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
     * Returns the view for an id, calling findViewById only when the cache has no view for it.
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

    public final HomepageSolutionAdapter getAdapter() {
        return this.adapter;
    }
}
