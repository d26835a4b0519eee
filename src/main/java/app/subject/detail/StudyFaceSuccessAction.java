package app.subject.detail;

import com.cyritro.edu.feature.subject.activity.StudyFaceCameraActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when the in-study face check passes.
 */
public final class StudyFaceSuccessAction extends Lambda implements Function1<Object, Unit> {
    public final StudyFaceCameraActivity activity;

    public StudyFaceSuccessAction(StudyFaceCameraActivity studyFaceCameraActivity) {
        super(1);
        this.activity = studyFaceCameraActivity;
    }

    public Object invoke(Object obj) {
        this.activity.hideLoading();
        j.b.a.a.l_2.a(80, 0, 300);
        // Confirms and closes the camera screen; no result is set here.
        j.b.a.a.h_2.a(new j.b.a.a.j_2("验证通过，开始上课", 1));
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
