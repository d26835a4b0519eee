/*
 * Key listener for the photo viewer fragment. A back key press makes the fragment's cached
 * PhotoView run exit; any other key is left alone.
 */
package app.photoviewer.ui;

import android.view.KeyEvent;
import android.view.View;

import com.taoche.photoviewer.PhotoViewerFragment;
import com.taoche.photoviewer.photoview.PhotoView;

public final class BackKeyListener implements View.OnKeyListener {
  @Override
  public final boolean onKey(View view, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      ((PhotoView) this.fragment.findCachedViewById(R.id.mIv)).exit();
      // Returning true marks the back key as consumed by this listener. Returning false lets other
      // keys reach the next handler.
      return true;
    } else {
      return false;
    }
  }

  public BackKeyListener(PhotoViewerFragment fragment) {
    this.fragment = fragment;
  }

  public final PhotoViewerFragment fragment;
}
