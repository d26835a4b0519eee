/*
 * Close callback that hands ClearViewsTask to runOnUiThread, so the view teardown happens on the
 * activity's UI thread.
 */
package app.photoviewer.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.taoche.photoviewer.PhotoViewerFragment;

public final class ViewerCloseCallback implements PhotoViewerFragment.OnCloseListener {
  public final AppCompatActivity activity;

  public ViewerCloseCallback(AppCompatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClose() {
    this.activity.runOnUiThread(ClearViewsTask.INSTANCE);
  }
}
