package app.subject.detail;

import com.cyritro.edu.feature.subject.activity.CameraActivity;

import java.io.File;

import common.util.ToastHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Photo processing callbacks for the face check on CameraActivity.
 */
public final class FaceCameraCallback implements q.a.a.e {
    public final CameraActivity activity;

    public FaceCameraCallback(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    public void onStart() {
        j.b.a.a.f.g.q0(this.activity, null, 1, null);
    }

    /**
     * Loading is cleared first in both branches. A null file means processing produced nothing, so
     * the user is told to retake and the fail state is shown.
     */
    public void b(File file) {
        this.activity.hideLoading();
        if (file != null) {
            CameraActivity.uploadPhoto(this.activity, file);
        } else {
            ToastHelper.showToast(80, 0, 300, "图片处理异常，请重新拍照", 1);
            CameraActivity.showFailResultStatic(this.activity);
        }
    }

    /**
     * Same user message and fail state as a null file, through a different toast path; a null
     * throwable throws.
     */
    public void a(Throwable th) {
        if (th != null) {
            this.activity.hideLoading();
            j.b.a.a.l_2.a(80, 0, 300);
            j.b.a.a.h_2.a(new j.b.a.a.j_2("图片处理异常，请重新拍照", 1));
            CameraActivity.showFailResultStatic(this.activity);
            return;
        }
        Intrinsics.h("e");
        throw null;
    }
}
