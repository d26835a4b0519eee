/*
 * Shows the fixed unit_complete_dialog layout as a dialog that back and outside touches cannot
 * cancel. Its confirm button dismisses it and then invokes the listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyritro.edu.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CompleteDialog extends Dialog {
  public CompleteDialog(Context context, Function0<Unit> listener) {
    super(context, R.style.Theme_AppCompat_Dialog);
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
      throw null;
    }
    View layout = LayoutInflater.from(context).inflate(R.layout.unit_complete_dialog, null);
    Intrinsics.checkNotNullExpressionValue(layout, "LayoutInflater.from(cont…it_complete_dialog, null)");
    setContentView(layout);
    setCanceledOnTouchOutside(false);
    setCancelable(false);
    ((TextView) findViewById(R.id.tv_dialog_confirm)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // listener is not null-checked in the constructor, so a null listener gets through
        // construction and fails only on this click, after the dismiss.
        CompleteDialog.this.dismiss();
        listener.invoke();
      }
    });
  }
}
