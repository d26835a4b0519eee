package app.ui.tree.api;

/**
 * Widget item for a tree.
 */
public interface TreeItem {

}
