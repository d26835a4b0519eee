/*
 * Callback interface that hands a ready LeafNode to onItemReady.
 */
package app.subject.callback;

import app.ui.tree.node.LeafNode;

public interface ItemCallback {
    void onItemReady(LeafNode item);
}
