/*
 * Callback for a long press on a viewer item; it receives the pressed view and that item's url.
 */
package app.photoviewer.ui;

import android.view.View;

public interface ItemLongClickListener {
    void onItemLongClick(View itemView, String url);
}
