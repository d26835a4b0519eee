/*
 * Builds a titled confirm dialog from the switch_city_dialog layout. The caller picks the texts,
 * the body gravity and whether the dialog can be cancelled, which also decides whether a cancel
 * button shows. Confirm dismisses and then runs the listener, while cancel only dismisses. The
 * second constructor fills unset optional arguments from a bit mask and delegates to the first.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyritro.edu.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchCityDialog extends Dialog {
  /**
   * Every reference argument must be non-null, including cancelText even when the cancel button
   * stays hidden. A null throws with the parameter's name before the layout is inflated.
   */
  public SwitchCityDialog(Context context, String title, String content, boolean cancelable, String confirmText, String cancelText, int gravity, Function0<Unit> listener) {
    super(context, R.style.CustomDialog);
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
      throw null;
    }
    if (title == null) {
      Intrinsics.checkNotNullParameter(null, "title");
      throw null;
    }
    if (content == null) {
      Intrinsics.checkNotNullParameter(null, "content");
      throw null;
    }
    if (confirmText == null) {
      Intrinsics.checkNotNullParameter(null, "confirmText");
      throw null;
    }
    if (cancelText == null) {
      Intrinsics.checkNotNullParameter(null, "cancelText");
      throw null;
    }
    if (listener == null) {
      Intrinsics.checkNotNullParameter(null, "listener");
      throw null;
    }
    View layout = LayoutInflater.from(context).inflate(R.layout.switch_city_dialog, null);
    Intrinsics.checkNotNullExpressionValue(layout, "LayoutInflater.from(cont…switch_city_dialog, null)");
    setContentView(layout);
    setCanceledOnTouchOutside(false);
    // cancelable drives back-key cancellation, while outside touches are always ignored.
    setCancelable(cancelable);
    TextView cancelView = findViewById(R.id.tv_dialog_cancel);
    Intrinsics.checkNotNullExpressionValue(cancelView, "tv_dialog_cancel");
    // Cancel and divider start hidden and come back only for a cancelable dialog,
    // so cancelable also decides whether there is a cancel button.
    cancelView.setVisibility(View.GONE);
    View lineView = findViewById(R.id.view_line);
    Intrinsics.checkNotNullExpressionValue(lineView, "view_line");
    lineView.setVisibility(View.GONE);
    if (cancelable) {
      cancelView.setVisibility(View.VISIBLE);
      lineView.setVisibility(View.VISIBLE);
    }
    TextView titleView = findViewById(R.id.tv_dialog_title);
    Intrinsics.checkNotNullExpressionValue(titleView, "tv_dialog_title");
    titleView.setText(title);
    TextView contentView = findViewById(R.id.tv_dialog_content);
    Intrinsics.checkNotNullExpressionValue(contentView, "tv_dialog_content");
    contentView.setText(content);
    TextView confirmView = findViewById(R.id.tv_dialog_confirm);
    Intrinsics.checkNotNullExpressionValue(confirmView, "tv_dialog_confirm");
    confirmView.setText(confirmText);
    cancelView.setText(cancelText);
    // gravity applies only to the body text, for example Gravity.CENTER centers the message while
    // title and buttons keep the layout's alignment.
    contentView.setGravity(gravity);
    ((TextView) findViewById(R.id.tv_dialog_cancel)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // Cancel ends the dialog without calling listener, so the listener runs only on confirm.
        SwitchCityDialog.this.dismiss();
      }
    });
    ((TextView) findViewById(R.id.tv_dialog_confirm)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        SwitchCityDialog.this.dismiss();
        listener.invoke();
      }
    });
  }

  // Bits of mask mark which of the optional arguments fall back to their defaults.
  public SwitchCityDialog(Context context, String title, String content, boolean cancelable, String confirmText, String cancelText, int gravity, Function0 listener, int mask) {
    // Example: mask 40 sets bits 8 and 32, giving a non-cancelable dialog with the default cancel
    // text while confirmText and gravity are used as passed. Bit 16 restores the default confirm
    // text and bit 64 forces Gravity.LEFT. Other bits have no effect.
    this(context, title, content, (mask & 8) != 0 ? false : cancelable, (mask & 16) != 0 ? "确定" : confirmText, (mask & 32) != 0 ? "取消" : cancelText, (mask & 64) != 0 ? Gravity.LEFT : gravity, listener);
  }
}
