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

/**
 * This dialog is never cancelable. With an empty cancel text the button is hidden and nothing in
 * the dialog closes it.
 */
public final class ServiceUpdateDialog extends Dialog {
  public ServiceUpdateDialog(Context context, String title, String content, String cancel, Function0<Unit> callback) {
    super(context, 2131755216);
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
      throw null;
    }
    View inflate = LayoutInflater.from(context).inflate(2131558575, null);
    Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(cont…vice_update_dialog, null)");
    setContentView(inflate);
    setCanceledOnTouchOutside(false);
    setCancelable(false);
    TextView textView = (TextView) findViewById(R.id.tv_dialog_title);
    Intrinsics.checkNotNullExpressionValue(textView, "tv_dialog_title");
    textView.setText(title);
    TextView textView2 = (TextView) findViewById(R.id.tv_dialog_content);
    Intrinsics.checkNotNullExpressionValue(textView2, "tv_dialog_content");
    // Content is parsed as HTML, so any markup is rendered instead of shown literally.
    textView2.setText(Html.fromHtml(content));
    TextView textView3 = (TextView) findViewById(R.id.tv_dialog_cancel);
    Intrinsics.checkNotNullExpressionValue(textView3, "tv_dialog_cancel");
    textView3.setText(cancel);
    TextView textView4 = (TextView) findViewById(R.id.tv_dialog_cancel);
    Intrinsics.checkNotNullExpressionValue(textView4, "tv_dialog_cancel");
    textView4.setVisibility(TextUtils.isEmpty(cancel) ? 8 : 0);
    ((TextView) findViewById(R.id.tv_dialog_cancel)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // cancel() rather than dismiss(), so a caller's OnCancelListener also fires before the
        // callback runs.
        ServiceUpdateDialog.this.cancel();
        callback.invoke();
      }
    });
  }
}
