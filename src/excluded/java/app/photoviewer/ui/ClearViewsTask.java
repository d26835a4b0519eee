/*
 * Runnable singleton that tears down the photo browser's shared views. It empties the dot row and
 * the root frame, detaches the root frame from its parent layout and clears the page list.
 */
package app.photoviewer.ui;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class ClearViewsTask implements Runnable {
  public static final ClearViewsTask INSTANCE = new ClearViewsTask();

  @Override
  public final void run() {
    LinearLayout dotLayout = PhotoBrowser.dotLayout;
    if (dotLayout != null) {
      dotLayout.removeAllViews();
    }

    FrameLayout rootFrame = PhotoBrowser.rootFrame;
    if (rootFrame != null) {
      rootFrame.removeAllViews();
    }

    ViewGroup parentLayout = PhotoBrowser.parentLayout;
    if (parentLayout != null) {
      // The root frame is detached only after it has been emptied. Each static view is
      // null-checked, so the task can run when only some of them exist.
      parentLayout.removeView(PhotoBrowser.rootFrame);
    }

    PhotoBrowser.pages.clear();
  }
}
