/*
 * Builds a fixed message dialog from the common_image_dialog layout, with a main text, an optional
 * second line and a confirm button whose row can be hidden. All setup happens in the constructor.
 * The only exit it wires is the confirm button, which dismisses the dialog and then runs the
 * caller's listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyritro.edu.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CommonImageDialog extends Dialog {
  public CommonImageDialog(Context context, String content, String subContent, boolean showBtn, String confirmBtnText, Function0<Unit> listener) {
    super(context, R.style.Theme_AppCompat_Dialog);
    // content and listener must be non-null, and a null for either throws with the parameter's
    // name before any view is inflated. subContent and confirmBtnText may be null.
    if (content == null) {
      Intrinsics.checkNotNullParameter(null, "content");
      throw null;
    }
    if (listener == null) {
      Intrinsics.checkNotNullParameter(null, "listener");
      throw null;
    }
    View layout = LayoutInflater.from(context).inflate(R.layout.common_image_dialog, null);
    Intrinsics.checkNotNullExpressionValue(layout, "LayoutInflater.from(cont…ommon_image_dialog, null)");
    setContentView(layout);
    // Outside touches and the back key both leave the dialog open, so it closes only through code
    // or the confirm click.
    setCanceledOnTouchOutside(false);
    setCancelable(false);
    // showBtn only toggles the visibility of the whole button row. The confirm text and click
    // listener below are set either way.
    if (showBtn) {
      LinearLayout buttonRow = findViewById(R.id.lin_btn_layout);
      Intrinsics.checkNotNullExpressionValue(buttonRow, "lin_btn_layout");
      buttonRow.setVisibility(View.VISIBLE);
    } else {
      LinearLayout buttonRow = findViewById(R.id.lin_btn_layout);
      Intrinsics.checkNotNullExpressionValue(buttonRow, "lin_btn_layout");
      buttonRow.setVisibility(View.GONE);
    }
    TextView contentView = findViewById(R.id.tv_dialog_content);
    Intrinsics.checkNotNullExpressionValue(contentView, "tv_dialog_content");
    contentView.setText(content);
    TextView subContentView = findViewById(R.id.tv_dialog_sub_content);
    Intrinsics.checkNotNullExpressionValue(subContentView, "tv_dialog_sub_content");
    // A null or empty subContent hides the second line rather than leaving an empty row.
    subContentView.setVisibility(TextUtils.isEmpty(subContent) ? View.GONE : View.VISIBLE);
    subContentView.setText(subContent);
    TextView confirmView = findViewById(R.id.tv_dialog_confirm);
    Intrinsics.checkNotNullExpressionValue(confirmView, "tv_dialog_confirm");
    confirmView.setText(confirmBtnText);
    ((TextView) findViewById(R.id.tv_dialog_confirm)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // Dismissing first means a listener that shows another dialog does so after this one has
        // been dismissed.
        CommonImageDialog.this.dismiss();
        listener.invoke();
      }
    });
  }
}
