/*
 * On a PhotoView scale reset, writes 1.0 into the scale holder and 80 into the gravity holder. Any
 * code sharing those holders then sees the reset values.
 */
package app.photoviewer.ui;

import com.taoche.photoviewer.photoview.PhotoView;

import l.q.c.m_2;
import l.q.c.n_2;

public final class ScaleResetListener implements PhotoView.OnScaleResetListener {
  public ScaleResetListener(m_2 scaleHolder, n_2 gravityHolder) {
    this.scaleHolder = scaleHolder;
    this.gravityHolder = gravityHolder;
  }

  @Override
  public final void onScaleReset() {
    this.scaleHolder.a = 1.0F;
    this.gravityHolder.a = 80;
  }

  public final m_2 scaleHolder;
  public final n_2 gravityHolder;
}
