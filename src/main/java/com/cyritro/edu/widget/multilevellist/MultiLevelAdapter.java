package com.cyritro.edu.widget.multilevellist;

import android.view.View;

import java.util.List;

import app.ui.tree.NodeClickCallback;
import app.ui.tree.NodeClickListener;
import app.ui.tree.api.ParentItem;
import app.ui.tree.api.TreeItem;

/**
 * Shows a tree as a list: the children of the root, and below each open parent its children.
 * A tap on a parent opens or closes it; a tap on a leaf goes to onItemClick.
 */
public abstract class MultiLevelAdapter<T extends ParentItem> extends MultiAdapter<TreeItem> implements NodeClickCallback {
    private T root;

    public MultiLevelAdapter(T root) {
        setData(root);
    }

    public void setData(T data) {
        root = data;
        refresh();
    }

    /** Called for a tapped leaf. */
    public void onItemClick(TreeItem item) {
    }

    @Override
    public void onLeafClicked(TreeItem leaf) {
        onItemClick(leaf);
    }

    @Override
    public void onParentClicked(ParentItem parent) {
        if (parent.isOpen()) {
            parent.close();
        } else {
            parent.open();
        }
        refresh();
        notifyDataSetChanged();
    }

    private void refresh() {
        items.clear();
        if (root != null) {
            addVisible(root.getChildren());
        }
    }

    private void addVisible(List<TreeItem> children) {
        for (TreeItem child : children) {
            items.add(child);
            if (child instanceof ParentItem && ((ParentItem) child).isOpen()) {
                addVisible(((ParentItem) child).getChildren());
            }
        }
    }

    /** A row that knows its item and passes taps to the adapter. */
    public static class MultiLevelViewHolder extends MultiAdapter.BaseHolder<TreeItem> {
        public TreeItem item;
        public final int type;

        public MultiLevelViewHolder(View itemView, int type, NodeClickCallback callback) {
            super(itemView);
            this.type = type;
            itemView.setOnClickListener(new NodeClickListener(this, callback));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(MultiAdapter.BaseHolder holder, int position) {
        if (holder instanceof MultiLevelViewHolder) {
            ((MultiLevelViewHolder) holder).item = items.get(position);
        }
        super.onBindViewHolder(holder, position);
    }
}
