/*
 * Tree node with child items and an expanded flag. Opening a node also opens each ancestor and
 * returns its direct children. Closing returns every child plus, recursively, the items of open
 * descendants, which get closed too, so the caller knows which rows to remove. Here hasLabel
 * reports the selectable flag.
 */
package app.ui.tree.node;

import java.util.ArrayList;
import java.util.List;

import app.ui.tree.api.ParentItem;
import app.ui.tree.api.TreeItem;

public class ParentNode extends TreeNode implements ParentItem {

    public  List<TreeItem> children = new ArrayList<>();
    public boolean expanded = false;
    public boolean selectable = false;

    @Override
    public boolean hasLabel() {
        return selectable;
    }

    public ParentNode(String name) {
        super(name);
    }

    @Override
    public List<TreeItem> getChildren() {
        return children;
    }

    @Override
    public boolean isOpen() {
        return expanded;
    }

    @Override
    public List<TreeItem> open() {
        expanded = true;
        if(parent != null)
            parent.open();
        return children;
    }

    @Override
    public List<TreeItem> close() {
        List<TreeItem> items = new ArrayList<>();
        expanded = false;
        for(TreeItem child: children) {
            items.add(child);
            if(child instanceof ParentItem) {
                ParentItem p=  ((ParentItem) child);
                if(p.isOpen())
                    items.addAll(p.close());
            }
        }
        return items;
    }
}
