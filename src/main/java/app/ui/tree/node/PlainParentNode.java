/*
 * Parent node built with no parent link; behaviour is ParentNode's.
 */
package app.ui.tree.node;

public class PlainParentNode extends ParentNode {
    public PlainParentNode(String name) {
        super(name);
    }
}
