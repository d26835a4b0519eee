package app.ui.tree.node;

import android.text.TextUtils;

import app.ui.tree.api.TreeItem;

/**
 * A node of the tree.
 */
public class TreeNode implements TreeItem {

    public ParentNode parent;
    public String name;
    public String subtitle;
    public String label;
    public String code;
    public boolean flagged;
    public String note;
    public int count;
    public int priority;

    public String hint;
    public String detail;
    public String extra;

    public TreeNode(String n) { name = n;}

    public boolean hasLabel() {
        return !TextUtils.isEmpty(label);
    }
    @Override
    public String toString() {
        return "{" +
                "name='" + name + '\'' +
                '}';
    }

    /**
     * This opens or closes the parent, not this node. parent must be set, or this throws a
     * NullPointerException.
     */
    public void setExpanded(boolean expanded) {
        if(expanded)
            parent.open();
        else
            parent.close();
    }
}
