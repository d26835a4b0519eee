/*
 * Tree item that can expand, collapse and list its children.
 */
package app.ui.tree.api;

import java.util.List;

public interface ParentItem {

    List<TreeItem> open();
    List<TreeItem> close();
    List<TreeItem> getChildren();
    boolean isOpen();

}
