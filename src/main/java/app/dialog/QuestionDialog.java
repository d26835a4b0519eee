/*
 * Presents a question-entry dialog with a close icon, a submit button and a live character
 * counter. The EditText is the shared state: submit hands its current text to the caller's
 * listener and then empties it, close dismisses and empties it, and every edit refreshes the
 * counter.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyritro.edu.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class QuestionDialog extends Dialog {
  public QuestionDialog(Context context, Function1<? super String, Unit> listener) {
    super(context, R.style.QuestionInputDialog);
    View layout = LayoutInflater.from(context).inflate(R.layout.input_question_dialog, null);
    Intrinsics.checkNotNullExpressionValue(layout, "LayoutInflater.from(cont…ut_question_dialog, null)");
    setContentView(layout);
    setCanceledOnTouchOutside(false);
    // Back cancels the dialog but, unlike the close icon, does not clear the field, so earlier
    // text is still there if the same dialog is shown again.
    setCancelable(true);
    ((ImageView) findViewById(R.id.tv_question_dialog_close)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        QuestionDialog.this.dismiss();
        EditText editText = QuestionDialog.this.findViewById(R.id.et_question_dialog_content);
        Intrinsics.checkNotNullExpressionValue(editText, "et_question_dialog_content");
        editText.setText(null);
      }
    });
    ((TextView) findViewById(R.id.tv_question_dialog_submit)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // Submit leaves the dialog open, so dismissing is up to the listener. The field is cleared
        // only after the listener returns, so the listener sees the full text.
        EditText editText = QuestionDialog.this.findViewById(R.id.et_question_dialog_content);
        listener.invoke(String.valueOf(editText != null ? editText.getText() : null));
        EditText clearedText = QuestionDialog.this.findViewById(R.id.et_question_dialog_content);
        if (clearedText != null) {
          clearedText.setText(null);
        }
      }
    });
    ((EditText) findViewById(R.id.et_question_dialog_content)).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        TextView lengthView = QuestionDialog.this.findViewById(R.id.tv_question_content_length);
        Intrinsics.checkNotNullExpressionValue(lengthView, "tv_question_content_length");
        // Shows the current length over a fixed 120, for example 7 characters gives 7/120. This
        // watcher only displays the count.
        lengthView.setText(new StringBuilder().append(editable != null ? editable.length() : 0).append("/120").toString());
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }
    });
  }
}
