package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.cyritro.edu.R;

import app.listener.TwoStepCallback;
import unnamed.DialogButtonListener;

/**
 * Bottom sheet for picking a photo source: take a photo (callback.onTakePhoto), pick one from the
 * gallery (callback.onPickPhoto) or cancel. Every button dismisses the dialog first.
 */
public final class ActionDialog extends Dialog {
    public TwoStepCallback callback;

    public ActionDialog(Context context) {
        super(context, R.style.BottomDialog);
        setContentView(R.layout.dialog_action);
        findViewById(R.id.tv_take_photo).setOnClickListener(new DialogButtonListener(1, this));
        findViewById(R.id.tv_select_photo).setOnClickListener(new DialogButtonListener(2, this));
        findViewById(R.id.tv_cancel).setOnClickListener(new DialogButtonListener(0, this));
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public final void show(TwoStepCallback callback) {
        this.callback = callback;
        show();
    }
}
