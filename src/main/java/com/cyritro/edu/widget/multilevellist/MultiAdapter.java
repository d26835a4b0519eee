/*
 * Base for a RecyclerView adapter over items, where each item is mapped to a view type and each
 * type to a HolderFactory. Subclasses fill the factories in registerTypes, which runs lazily on
 * the first holder creation. Binding passes the item at the position to the holder's bind.
 */
package com.cyritro.edu.widget.multilevellist;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows come from holder factories registered per view type.
 */
public abstract class MultiAdapter<D> extends RecyclerView.Adapter<MultiAdapter.BaseHolder> {
    public final List<D> items = new ArrayList<>();
    /**
     * Keyed by view type; addType with a type already present replaces its factory.
     */
    private final SparseArray<HolderFactory> factories = new SparseArray<>();

    /** Makes the holder of one view type. */
    public interface HolderFactory {
        BaseHolder<?> createHolder(Context context, ViewGroup parent);
    }

    /** A row; subclasses override bind. */
    public abstract static class BaseHolder<T> extends RecyclerView.ViewHolder {
        public BaseHolder(View itemView) {
            super(itemView);
        }

        public void bind(T item) {
        }
    }

    /**
     * Subclasses map an item to the view type whose factory builds its row.
     */
    public abstract int getItemViewType(D item);

    /** Subclasses register their factories here. */
    public void registerTypes() {
    }

    public final void addType(int type, HolderFactory factory) {
        factories.put(type, factory);
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Registration happens on the first holder request; if registerTypes adds nothing, it runs
        // again on every call.
        if (factories.size() == 0) {
            registerTypes();
        }
        // A view type with no registered factory makes get return null, and this call throws.
        return factories.get(viewType).createHolder(parent.getContext(), parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseHolder holder, int position) {
        // Unchecked: each holder's T must match the items its factory's type is given.
        holder.bind(items.get(position));
    }
}
