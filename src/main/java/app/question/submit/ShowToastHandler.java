/*
 * Stateless singleton that shows its message through ToastUtil with gravity BOTTOM, the values 0
 * and 300, and Toast.LENGTH_LONG. A null message fails Kotlin's parameter check and shows nothing.
 */
package app.question.submit;

import android.view.Gravity;
import android.widget.Toast;

import app.common.ext.ui.ToastUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowToastHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public static final ShowToastHandler INSTANCE = new ShowToastHandler();

    public ShowToastHandler() {
        super(1);
    }

    @Override
    public Unit invoke(String msg) {
        if (msg != null) {
            ToastUtil.show(Gravity.BOTTOM, 0, 300, msg, Toast.LENGTH_LONG);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
