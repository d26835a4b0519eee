/*
 * Top parent node, built with no parent; open adds nothing to ParentNode's.
 */
package app.ui.tree.node;

import java.util.List;

import app.ui.tree.api.TreeItem;

public class RootNode extends ParentNode {

    public RootNode(String name) {
        super(name);
    }

    @Override
    public List<TreeItem> open() {
        return super.open();
    }
}
