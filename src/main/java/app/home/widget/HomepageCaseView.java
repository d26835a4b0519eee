/*
 * Horizontal list of homepage case slides. The constructor inflates the layout and finds its
 * RecyclerView. It gives that view a horizontal linear layout manager, turns off nested scrolling
 * and adds a SpaceItemDecoration sized by dpToPx for 20. setData builds a new adapter from the
 * given slides and attaches it. The recyclerView field is public and can be replaced through
 * setRecyclerView, and setData uses whatever view the field holds at call time.
 */
package app.home.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyritro.edu.R;
import com.cyritro.edu.entity.Slide;
import com.cyritro.edu.feature.home.adapter.HomepageCaseAdapter;
import com.cyritro.edu.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.util.ConfigUtils;

import kotlin.jvm.internal.Intrinsics;

public final class HomepageCaseView extends FrameLayout {
    public HomepageCaseAdapter adapter;
    public Context context;
    public RecyclerView recyclerView;
    /**
     * Starts as an empty list in the constructor and is replaced by whatever list setData
     * receives.
     */
    public List<Slide> slides;

    public HomepageCaseView(Context context) {
        super(context);
        this.context = context;
        // Found directly in the inflated view without the id cache the other section views use; if
        // the id is missing, construction throws a NullPointerException.
        this.recyclerView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.homepage_case_layout, this).findViewById(R.id.rv_case);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        // Slides scroll sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        if (this.recyclerView != null) {
            this.recyclerView.setLayoutManager(linearLayoutManager);
            if (this.recyclerView != null) {
                this.recyclerView.setNestedScrollingEnabled(false);
                this.slides = new ArrayList();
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

    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    /**
     * Every call makes a new adapter over the given list and replaces any earlier adapter. A null
     * context, or a null recyclerView set through setRecyclerView, throws a NullPointerException.
     */
    public final void setData(List<Slide> list) {
        this.slides = list;
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        HomepageCaseAdapter homepageCaseAdapter = new HomepageCaseAdapter(context, this.slides);
        this.adapter = homepageCaseAdapter;
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(homepageCaseAdapter);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Later setData calls attach their adapter to this view, which does not receive the layout
     * manager or decoration the constructor put on the inflated one.
     */
    public final void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
