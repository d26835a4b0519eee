/*
 * Shows a dialog that back and outside touches cannot cancel, with a plain title, an
 * HTML-formatted body and an optional cancel button from the service_update_dialog layout.
 * Pressing cancel cancels the dialog and then runs the caller's callback.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyritro.edu.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceUpdateDialog extends Dialog {
  public ServiceUpdateDialog(Context context, String title, String content, String cancel, Function0<Unit> callback) {
    super(context, R.style.CustomDialog);
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
      throw null;
    }
    View layout = LayoutInflater.from(context).inflate(R.layout.service_update_dialog, null);
    Intrinsics.checkNotNullExpressionValue(layout, "LayoutInflater.from(cont…vice_update_dialog, null)");
    setContentView(layout);
    setCanceledOnTouchOutside(false);
    setCancelable(false);
    TextView titleView = findViewById(R.id.tv_dialog_title);
    Intrinsics.checkNotNullExpressionValue(titleView, "tv_dialog_title");
    titleView.setText(title);
    TextView contentView = findViewById(R.id.tv_dialog_content);
    Intrinsics.checkNotNullExpressionValue(contentView, "tv_dialog_content");
    // The body is parsed as HTML, so tags in content become formatting and literal characters such
    // as < must arrive escaped.
    contentView.setText(Html.fromHtml(content));
    TextView cancelView = findViewById(R.id.tv_dialog_cancel);
    Intrinsics.checkNotNullExpressionValue(cancelView, "tv_dialog_cancel");
    cancelView.setText(cancel);
    // A null or empty cancel hides the button, and with back and outside touch disabled, closing
    // the dialog is then left to the caller.
    cancelView.setVisibility(TextUtils.isEmpty(cancel) ? View.GONE : View.VISIBLE);
    ((TextView) findViewById(R.id.tv_dialog_cancel)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // cancel() rather than dismiss() also fires any OnCancelListener set on the dialog before
        // it is dismissed.
        ServiceUpdateDialog.this.cancel();
        callback.invoke();
      }
    });
  }
}
