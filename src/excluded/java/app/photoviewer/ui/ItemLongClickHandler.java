/*
 * Long-click listener that forwards the pressed view and the fragment's url to the fragment's
 * ItemLongClickListener, if one is set. It reports every long click as consumed, even with no
 * listener.
 */
package app.photoviewer.ui;

import android.view.View;

import com.taoche.photoviewer.PhotoViewerFragment;

public final class ItemLongClickHandler implements View.OnLongClickListener {
  public final PhotoViewerFragment fragment;

  @Override
  public final boolean onLongClick(View it) {
    ItemLongClickListener listener = this.fragment.longClickListener;
    if (listener != null) {
      listener.onItemLongClick(it, this.fragment.url);
    }

    return true;
  }

  public ItemLongClickHandler(PhotoViewerFragment fragment) {
    this.fragment = fragment;
  }
}
