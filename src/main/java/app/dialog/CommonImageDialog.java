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

/**
 * This dialog is never cancelable. With showBtn false there is no button row, so closing it is
 * left to the caller.
 */
public final class CommonImageDialog extends Dialog {
  public CommonImageDialog(Context context, String content, String subContent, boolean showBtn, String confirmBtnText, Function0<Unit> listener) {
    super(context, R.style.Theme_AppCompat_Dialog);
    if (content == null) {
      Intrinsics.checkNotNullParameter(null, "content");
      throw null;
    }
    if (listener == null) {
      Intrinsics.checkNotNullParameter(null, "listener");
      throw null;
    }
    View inflate = LayoutInflater.from(context).inflate(2131558542, null);
    Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(cont…ommon_image_dialog, null)");
    setContentView(inflate);
    setCanceledOnTouchOutside(false);
    setCancelable(false);
    if (showBtn) {
      LinearLayout linearLayout = (LinearLayout) findViewById(R.id.lin_btn_layout);
      Intrinsics.checkNotNullExpressionValue(linearLayout, "lin_btn_layout");
      linearLayout.setVisibility(0);
    } else {
      LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.lin_btn_layout);
      Intrinsics.checkNotNullExpressionValue(linearLayout2, "lin_btn_layout");
      linearLayout2.setVisibility(8);
    }
    TextView textView = (TextView) findViewById(R.id.tv_dialog_content);
    Intrinsics.checkNotNullExpressionValue(textView, "tv_dialog_content");
    textView.setText(content);
    TextView textView2 = (TextView) findViewById(R.id.tv_dialog_sub_content);
    Intrinsics.checkNotNullExpressionValue(textView2, "tv_dialog_sub_content");
    // A null or empty subContent hides the second line (View.GONE) rather than leaving an empty
    // row.
    textView2.setVisibility(TextUtils.isEmpty(subContent) ? 8 : 0);
    TextView textView3 = (TextView) findViewById(R.id.tv_dialog_sub_content);
    Intrinsics.checkNotNullExpressionValue(textView3, "tv_dialog_sub_content");
    textView3.setText(subContent);
    TextView textView4 = (TextView) findViewById(R.id.tv_dialog_confirm);
    Intrinsics.checkNotNullExpressionValue(textView4, "tv_dialog_confirm");
    textView4.setText(confirmBtnText);
    ((TextView) findViewById(R.id.tv_dialog_confirm)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // Dismiss runs before the listener, the same order as the other dialogs.
        CommonImageDialog.this.dismiss();
        listener.invoke();
      }
    });
  }
}
