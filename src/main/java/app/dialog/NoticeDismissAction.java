/*
 * Zero-argument callback run when a notice dialog is closed. It records the closure in Hawk
 * storage under a version-specific key and clears the app-wide showing flag.
 */
package app.dialog;

import com.cyritro.edu.entity.AppNoticeEntity;

import app.global.AppState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.orhanobut.hawk.Hawk;

public final class NoticeDismissAction extends Lambda<Unit> implements Function0<Unit> {
  public final AppNoticeEntity notice;

  public NoticeDismissAction(AppNoticeEntity appNoticeEntity) {
    super(0);
    this.notice = appNoticeEntity;
  }

  @Override
  public final Unit invoke() {
    // With a null notice the key ends in the text null, so all such closures share one key.
    AppNoticeEntity entity = this.notice;
    // Remember that the notice of this version was closed.
    Hawk.put("key_has_dialog_closed_" + (entity != null ? entity.getVersion() : null), Boolean.TRUE);
    AppState.noticeShowing = false;
    return Unit.INSTANCE;
  }
}
