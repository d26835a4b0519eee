/*
 * Routes a click on a multi-level row to the callback: ParentItem items go to onParentClicked, any
 * other item to onLeafClicked. The item is read from the holder at click time, so a rebound row
 * reports its current item; a null item or callback does nothing.
 */
package app.ui.tree;

import android.view.View;

import app.ui.tree.api.ParentItem;
import app.ui.tree.api.TreeItem;

import com.cyritro.edu.widget.multilevellist.MultiLevelAdapter;

public class NodeClickListener implements View.OnClickListener {
    public final MultiLevelAdapter.MultiLevelViewHolder holder;
    public final NodeClickCallback callback;

    public NodeClickListener(MultiLevelAdapter.MultiLevelViewHolder holder, NodeClickCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }


    @Override
    public void onClick(View v) {
        TreeItem node = holder.item;
        if(this.callback != null && node != null) {
            if(node instanceof ParentItem) {
                this.callback.onParentClicked((ParentItem)node);
            } else {
                this.callback.onLeafClicked(node);
            }
        }
    }
}
