/*
 * Receives tree clicks, split into parent and leaf items.
 */
package app.ui.tree;

import app.ui.tree.api.ParentItem;
import app.ui.tree.api.TreeItem;

public interface NodeClickCallback {
    public void onLeafClicked(TreeItem leaf);
    public void onParentClicked(ParentItem parent);
}
