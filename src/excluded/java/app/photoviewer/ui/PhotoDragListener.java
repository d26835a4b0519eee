/*
 * Pans the cached photo against each drag and lowers a shared fraction, state.a, by vertical
 * movement within [0, 1]; the root takes the background holder's alpha, and from 0.6 up the
 * fraction becomes the photo's scale.
 */
package app.photoviewer.ui;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import com.taoche.photoviewer.PhotoViewerFragment;
import com.taoche.photoviewer.photoview.PhotoView;

import app.photoviewer.ui.photoview.DragListener;
import app.photoviewer.ui.photoview.PhotoViewAttacher;
import l.q.c.m_2;
import l.q.c.n_2;

public final class PhotoDragListener implements DragListener {
    public final PhotoViewerFragment fragment;
    public final m_2 state;
    public final n_2 background;

    public PhotoDragListener(PhotoViewerFragment fragment, m_2 state, n_2 background) {
        this.fragment = fragment;
        this.state = state;
        this.background = background;
    }

    @Override
    public final void onDrag(float dx, float dy) {
        PhotoView photoView = (PhotoView) this.fragment.findCachedViewById(IdRes.mIv);
        // Negating the deltas moves the content with the finger; the int casts truncate, so a dx
        // of 0.7 pans nothing.
        photoView.scrollBy((int) (-dx), (int) (-dy));
        m_2 fadeState = this.state;
        float fraction = fadeState.a;
        float delta = dy * (float) 0.001;
        // From 1.0, a downward drag of 100 px leaves 1.0 - 0.1 = 0.9; upward drags raise it.
        fraction -= delta;
        fadeState.a = fraction;
        // Keep the drag fraction within [0, 1]
        if (this.state.a > (float) 1) {
            this.state.a = 1.0F;
        } else if (this.state.a < (float) 0) {
            this.state.a = 0.0F;
        }

        FrameLayout root = (FrameLayout) this.fragment.findCachedViewById(IdRes.root);
        Drawable rootBackground = root.getBackground();
        n_2 alpha = this.background;
        rootBackground.setAlpha(alpha.a);
        // Under 0.6 the last scale set stays, so this path never scales the photo below 0.6.
        if (this.state.a >= 0.6) {
            PhotoView view = (PhotoView) this.fragment.findCachedViewById(IdRes.mIv);
            PhotoViewAttacher attacher = view.getAttacher();
            attacher.setScale(this.state.a);
        }

    }
}
