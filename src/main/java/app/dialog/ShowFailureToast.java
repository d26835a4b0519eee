/*
 * Shared one-argument callback that shows a failure message as a long bottom-gravity toast. The
 * single static instance is reused rather than building one per request.
 */
package app.dialog;

import android.view.Gravity;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.common.ext.ui.ToastUtil;

public final class ShowFailureToast extends Lambda<Unit> implements Function1<String, Unit> {
  public static final ShowFailureToast instance = new ShowFailureToast();

  public ShowFailureToast() {
    super(1);
  }

  @Override
  public final Unit invoke(String message) {
    if (message == null) {
      Intrinsics.checkNotNullParameter(null, "it");
      throw null;
    }
    ToastUtil.show(Gravity.BOTTOM, 0, 300, message, Toast.LENGTH_LONG);
    return Unit.INSTANCE;
  }
}
