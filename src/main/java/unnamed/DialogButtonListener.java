/*
 * Routes a click on a dialog button to one of three actions, picked by the kind given at
 * construction. Kind 0 only dismisses the dialog. Kinds 1 and 2 dismiss it and then ask its
 * callback to take or to pick a photo.
 */
package unnamed;

import android.view.View;

import app.dialog.ActionDialog;
import app.listener.TwoStepCallback;

public final class DialogButtonListener implements View.OnClickListener {
    // Selects which dialog button this listener handles.
    public final int kind;
    public final Object dialog;

    public DialogButtonListener(int kind, Object dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((ActionDialog) this.dialog).dismiss();
                return;
            case 1:
                ((ActionDialog) this.dialog).dismiss();
                // The callback is read after dismiss and skipped when null, so the dialog still
                // closes when no callback is set.
                TwoStepCallback firstCallback = ((ActionDialog) this.dialog).callback;
                if (firstCallback != null) {
                    firstCallback.onTakePhoto();
                    return;
                }
                return;
            case 2:
                ((ActionDialog) this.dialog).dismiss();
                TwoStepCallback secondCallback = ((ActionDialog) this.dialog).callback;
                if (secondCallback != null) {
                    secondCallback.onPickPhoto();
                    return;
                }
                return;
            // Any other kind throws a NullPointerException, because that is what throw null
            // raises.
            default:
                throw null;
        }
    }
}
