/*
 * Handles a passed check on the study camera screen: it hides loading, toasts a fixed class-start
 * message and finishes the activity at once. There is no delayed routing and no result intent.
 */
package app.subject.detail;

import android.view.Gravity;
import android.widget.Toast;

import com.cyritro.edu.feature.subject.activity.StudyFaceCameraActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StudyFaceSuccessAction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final StudyFaceCameraActivity activity;

    public StudyFaceSuccessAction(StudyFaceCameraActivity studyFaceCameraActivity) {
        super(1);
        this.activity = studyFaceCameraActivity;
    }

    public Unit invoke(Object result) {
        this.activity.hideLoading();
        app.common.ext.ui.ToastUtil.show(Gravity.BOTTOM, 0, 300, "验证通过，开始上课", Toast.LENGTH_LONG);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
