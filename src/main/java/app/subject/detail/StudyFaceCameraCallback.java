/*
 * Receives photo compression events for the study camera screen: onStart shows loading, and
 * onSuccess hides it and passes the compressed file to onPhotoCompressed. A null file, or an
 * error, toasts a retake message and shows the fail result. The flow matches FaceCameraCallback
 * but targets StudyFaceCameraActivity.
 */
package app.subject.detail;

import android.view.Gravity;
import android.widget.Toast;

import com.cyritro.edu.feature.subject.activity.StudyFaceCameraActivity;

import java.io.File;

import app.common.ext.ui.ToastUtil;

import kotlin.jvm.internal.Intrinsics;

public final class StudyFaceCameraCallback implements top.zibin.luban.OnCompressListener {
    public final StudyFaceCameraActivity activity;

    public StudyFaceCameraCallback(StudyFaceCameraActivity studyFaceCameraActivity) {
        this.activity = studyFaceCameraActivity;
    }

    public void onStart() {
        this.activity.showLoading();
    }

    public void onSuccess(File file) {
        this.activity.hideLoading();
        if (file != null) {
            StudyFaceCameraActivity.onPhotoCompressed(this.activity, file);
        } else {
            ToastUtil.show(Gravity.BOTTOM, 0, 300, "图片处理异常，请重新拍照", Toast.LENGTH_LONG);
            StudyFaceCameraActivity.displayFailResult(this.activity);
        }
    }

    public void onError(Throwable e) {
        if (e != null) {
            this.activity.hideLoading();
            app.common.ext.ui.ToastUtil.show(Gravity.BOTTOM, 0, 300, "图片处理异常，请重新拍照", Toast.LENGTH_LONG);
            StudyFaceCameraActivity.displayFailResult(this.activity);
            return;
        }
        // A null throwable makes checkNotNullParameter throw before loading is hidden, so the
        // spinner stays on screen.
        Intrinsics.checkNotNullParameter(null, "e");
        throw null;
    }
}
