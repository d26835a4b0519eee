/*
 * Handles a passed face check on the camera screen: it hides loading, toasts a message chosen by
 * the presenter's type ("4" gets the exam text, any other the class text), hides the back control
 * and shows the success icon. Navigation is deferred by posting CameraResultRunnable with a 1000
 * ms delay, so the result stays on screen for that second before the runnable routes onward.
 */
package app.subject.detail;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cyritro.edu.R;
import com.cyritro.edu.feature.subject.activity.CameraActivity;

import app.common.ext.ui.ToastUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CameraSuccessAction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final CameraActivity activity;

    public CameraSuccessAction(CameraActivity cameraActivity) {
        super(1);
        this.activity = cameraActivity;
    }

    public Unit invoke(Object result) {
        this.activity.hideLoading();
        ToastUtil.show(Gravity.BOTTOM, 0, 300, Intrinsics.areEqual(CameraActivity.getPresenter(this.activity).type, "4") ? "验证通过，开始考试" : "验证通过，开始上课", Toast.LENGTH_LONG);
        LinearLayout backLayout = (LinearLayout) this.activity.findCachedView(R.id.lin_back_layout);
        Intrinsics.checkExpressionValueIsNotNull(backLayout, "lin_back_layout");
        // The back control is hidden while the result shows.
        backLayout.setVisibility(View.GONE);
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread. The views below are set in the same pass, well before
        // the runnable fires.
        new Handler().postDelayed(new CameraResultRunnable(this.activity), 1000);
        LinearLayout resultLayout = (LinearLayout) this.activity.findCachedView(R.id.lin_result_layout);
        Intrinsics.checkExpressionValueIsNotNull(resultLayout, "lin_result_layout");
        // The success icon is shown and the fail icon hidden, so only one
        // outcome is displayed.
        resultLayout.setVisibility(View.VISIBLE);
        ImageView successIcon = (ImageView) this.activity.findCachedView(R.id.iv_success);
        Intrinsics.checkExpressionValueIsNotNull(successIcon, "iv_success");
        successIcon.setVisibility(View.VISIBLE);
        ImageView failIcon = (ImageView) this.activity.findCachedView(R.id.iv_fail);
        Intrinsics.checkExpressionValueIsNotNull(failIcon, "iv_fail");
        failIcon.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
