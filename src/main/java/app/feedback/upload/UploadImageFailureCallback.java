/*
 * Reacts to a failed feedback-image upload by showing a long toast at the bottom of the screen
 * with a fixed failure message, then hiding the activity's loading indicator.
 */
package app.feedback.upload;

import android.view.Gravity;
import android.widget.Toast;

import com.cyritro.edu.feature.mine.activity.FeedBackActivity;

import app.common.ext.ui.ToastUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UploadImageFailureCallback extends Lambda implements Function1 {

    public final FeedBackActivity activity;

    public UploadImageFailureCallback(FeedBackActivity feedBackActivity) {
        super(1);
        this.activity = feedBackActivity;
    }

    @Override
    public Object invoke(Object obj) {
        // The error string is only null-checked and never shown; a null value makes
        // checkNotNullParameter throw before any toast appears.
        if (((String) obj) != null) {
            ToastUtil.show(Gravity.BOTTOM, 0, 300, "上传图片失败", Toast.LENGTH_LONG);
            this.activity.hideLoading();
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
