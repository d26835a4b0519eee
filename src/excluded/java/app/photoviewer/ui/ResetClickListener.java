/*
 * Forwards every click, whatever view was clicked, to handleClick on the photo view the fragment
 * caches under IdRes.mIv.
 */
package app.photoviewer.ui;

import android.view.View;

import com.taoche.photoviewer.PhotoViewerFragment;
import com.taoche.photoviewer.photoview.PhotoView;

public final class ResetClickListener implements View.OnClickListener {
    public final PhotoViewerFragment fragment;

    public ResetClickListener(PhotoViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        PhotoView photoView = (PhotoView) this.fragment.findCachedViewById(IdRes.mIv);
        photoView.handleClick();
    }
}
