package app.subject.detail;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyritro.edu.R;
import com.cyritro.edu.feature.subject.activity.CameraActivity;

import app.common.ext.ui.ToastUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when the face check passes.
 */
public final class CameraSuccessAction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final CameraActivity activity;

    public CameraSuccessAction(CameraActivity cameraActivity) {
        super(1);
        this.activity = cameraActivity;
    }

    public Unit invoke(Object obj) {
        this.activity.hideLoading();
        // Wording depends on the presenter type checked against "4": exam start for that type,
        // class start otherwise.
        ToastUtil.show(80, 0, 300, Intrinsics.areEqual(CameraActivity.getPresenter(this.activity).type, "4") ? "验证通过，开始考试" : "验证通过，开始上课", 1);
        LinearLayout linearLayout = (LinearLayout) this.activity.findCachedView(R.id.lin_back_layout);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "lin_back_layout");
        // 8 is View.GONE, so the back control is hidden while the result shows.
        linearLayout.setVisibility(8);
        // Scheduling before the view updates is fine because the runnable runs no sooner than 1000
        // ms later. The pause keeps the success state visible before the screen is left.
        new Handler().postDelayed(new CameraResultRunnable(this.activity), 1000);
        LinearLayout linearLayout2 = (LinearLayout) this.activity.findCachedView(R.id.lin_result_layout);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "lin_result_layout");
        // 0 is View.VISIBLE. The success icon is shown and the fail icon hidden, so only one
        // outcome is displayed.
        linearLayout2.setVisibility(0);
        ImageView imageView = (ImageView) this.activity.findCachedView(R.id.iv_success);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "iv_success");
        imageView.setVisibility(0);
        ImageView imageView2 = (ImageView) this.activity.findCachedView(R.id.iv_fail);
        Intrinsics.checkExpressionValueIsNotNull(imageView2, "iv_fail");
        imageView2.setVisibility(8);
        return Unit.INSTANCE;
    }
}
