package app.subject.detail;

import com.cyritro.edu.feature.subject.activity.StudyFaceCameraActivity;

import java.io.File;

import common.util.ToastHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Photo processing callbacks for the periodic face check during study.
 */
public final class StudyFaceCameraCallback implements q.a.a.e {
    public final StudyFaceCameraActivity activity;

    public StudyFaceCameraCallback(StudyFaceCameraActivity studyFaceCameraActivity) {
        this.activity = studyFaceCameraActivity;
    }

    public void onStart() {
        j.b.a.a.f.g.q0(this.activity, null, 1, null);
    }

    /**
     * Loading is cleared first. A null file means processing failed, so the user is told to retake
     * and the countdown-finished path runs.
     */
    public void b(File file) {
        this.activity.hideLoading();
        if (file != null) {
            StudyFaceCameraActivity.handlePhotoFile(this.activity, file);
        } else {
            ToastHelper.showToast(80, 0, 300, "图片处理异常，请重新拍照", 1);
            StudyFaceCameraActivity.onCountdownFinished(this.activity);
        }
    }

    /**
     * Same message and same follow-up as a null file; a null throwable throws before anything
     * runs.
     */
    public void a(Throwable th) {
        if (th != null) {
            this.activity.hideLoading();
            j.b.a.a.l_2.a(80, 0, 300);
            j.b.a.a.h_2.a(new j.b.a.a.j_2("图片处理异常，请重新拍照", 1));
            StudyFaceCameraActivity.onCountdownFinished(this.activity);
            return;
        }
        Intrinsics.h("e");
        throw null;
    }
}
