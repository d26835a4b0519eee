/*
 * Childless tree node tied to its parent node at construction.
 */
package app.ui.tree.node;

public class LeafNode extends TreeNode {

    public LeafNode(String name, ParentNode parent) {
        super(name);
        this.parent = parent;
    }
}
