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
    /** Lesson fields, written by the catalog trees of the detail screen and the player menu. */
    public String outlineId;
    public String causeId;
    public String duration;
    public String description;
    /** Lesson state from the server: "0"/"1" locked or open, "2" learned, "3" not yet open. */
    public String playState;
    /** 2 for a lesson under a chapter, 3 for a lesson under a section. */
    public int level;
    public int intervalFace;
    public boolean selected;

    public TreeNode(String name) { this.name = name;}

    /** The adapters read the state as status, the hint as statusText and the lesson's video as videoUrl. */
    public String getStatus() {
        return playState;
    }

    public String getStatusText() {
        return extra;
    }

    public String getVideoUrl() {
        return label;
    }

    public void setVideoUrl(String url) {
        label = url;
    }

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
