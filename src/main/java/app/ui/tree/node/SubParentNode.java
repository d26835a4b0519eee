/*
 * Nested parent node linked to its parent at construction, so opening it also opens its ancestors.
 */
package app.ui.tree.node;

import java.util.List;

import app.ui.tree.api.TreeItem;

public class SubParentNode extends ParentNode {

    public SubParentNode(String name, ParentNode parent) {
        super(name);
        this.parent = parent;
    }

    @Override
    public List<TreeItem> open() {
        return super.open();
    }
}
