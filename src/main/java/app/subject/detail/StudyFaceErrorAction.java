/*
 * Handles a failed check on the study camera screen by toasting the message, showing the fail
 * result and hiding loading. Unlike CameraErrorAction, it keeps no failure count and never offers
 * the dialog.
 */
package app.subject.detail;

import android.view.Gravity;
import android.widget.Toast;

import com.cyritro.edu.feature.subject.activity.StudyFaceCameraActivity;

import app.common.ext.ui.ToastUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StudyFaceErrorAction extends Lambda<Unit> implements Function1<String, Unit> {
    public final StudyFaceCameraActivity activity;

    public StudyFaceErrorAction(StudyFaceCameraActivity studyFaceCameraActivity) {
        super(1);
        this.activity = studyFaceCameraActivity;
    }

    public Unit invoke(String message) {
        if (message != null) {
            ToastUtil.show(Gravity.BOTTOM, 0, 300, message, Toast.LENGTH_LONG);
            StudyFaceCameraActivity.displayFailResult(this.activity);
            this.activity.hideLoading();
            return Unit.INSTANCE;
        }
        // A null message throws from checkNotNullParameter before any UI change.
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
