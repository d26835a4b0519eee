/*
 * Tap listener for the PhotoView that calls the fragment's OnCloseListener when one is set. A tap
 * does nothing when none is set.
 */
package app.photoviewer.ui;

import com.taoche.photoviewer.PhotoViewerFragment;
import com.taoche.photoviewer.photoview.PhotoView;

public final class PhotoTapForwarder implements PhotoView.OnTapListener {
  public final PhotoViewerFragment fragment;

  @Override
  public final void onTap() {
    PhotoViewerFragment.OnCloseListener listener = this.fragment.closeListener;
    if (listener != null) {
      listener.onClose();
    }

  }

  public PhotoTapForwarder(PhotoViewerFragment fragment) {
    this.fragment = fragment;
  }
}
