/*
 * Handles a failed face check on the camera screen: it toasts the server message, shows the fail
 * result and hides loading. For any presenter type other than "4" it also bumps the activity's
 * failure count, and from the third failure on it shows a dialog that is handed a
 * CameraRetryAction, which opens feedback through this same activity.
 */
package app.subject.detail;

import android.view.Gravity;
import android.widget.Toast;

import com.cyritro.edu.feature.subject.activity.CameraActivity;

import app.dialog.SwitchCityDialog;
import app.common.ext.ui.ToastUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CameraErrorAction extends Lambda<Unit> implements Function1<String, Unit> {
    public final CameraActivity activity;

    public CameraErrorAction(CameraActivity cameraActivity) {
        super(1);
        this.activity = cameraActivity;
    }

    public Unit invoke(String message) {
        if (message != null) {
            ToastUtil.show(Gravity.BOTTOM, 0, 300, message, Toast.LENGTH_LONG);
            CameraActivity.showFailResult(this.activity);
            this.activity.hideLoading();
            // Type "4" skips the count entirely, so those failures never raise the dialog.
            if (!Intrinsics.areEqual(CameraActivity.getPresenter(this.activity).type, "4")) {
                CameraActivity cameraActivity = this.activity;
                int failCount = cameraActivity.failCount + 1;
                cameraActivity.failCount = failCount;
                // failCount lives on the activity and nothing here resets it, so the dialog shows
                // again on every later failure (3, 4, 5, ...).
                if (failCount >= 3) {
                    new SwitchCityDialog(this.activity, "提醒", "已尝试三次人脸识别，您可以提交身份证和人脸照片，后台工作人员会帮您处理人脸识别失败的问题", true, "确定", "取消", 0, new CameraRetryAction(this), 64).show();
                }
            }
            return Unit.INSTANCE;
        }
        // A null message makes checkNotNullParameter throw, so the throw null after it is not
        // reached.
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
