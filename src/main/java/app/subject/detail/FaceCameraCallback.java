/*
 * Receives photo compression events for the camera screen: onStart shows loading, and onSuccess
 * hides it and uploads the compressed file. A null file, or an error, toasts a retake message and
 * shows the fail result instead of uploading.
 */
package app.subject.detail;

import android.view.Gravity;
import android.widget.Toast;

import com.cyritro.edu.feature.subject.activity.CameraActivity;

import java.io.File;

import app.common.ext.ui.ToastUtil;

import kotlin.jvm.internal.Intrinsics;

public final class FaceCameraCallback implements top.zibin.luban.OnCompressListener {
    public final CameraActivity activity;

    public FaceCameraCallback(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    public void onStart() {
        this.activity.showLoading();
    }

    public void onSuccess(File file) {
        this.activity.hideLoading();
        if (file != null) {
            CameraActivity.uploadPhoto(this.activity, file);
        } else {
            ToastUtil.show(Gravity.BOTTOM, 0, 300, "图片处理异常，请重新拍照", Toast.LENGTH_LONG);
            CameraActivity.showFailResult(this.activity);
        }
    }

    public void onError(Throwable e) {
        if (e != null) {
            this.activity.hideLoading();
            app.common.ext.ui.ToastUtil.show(Gravity.BOTTOM, 0, 300, "图片处理异常，请重新拍照", Toast.LENGTH_LONG);
            CameraActivity.showFailResult(this.activity);
            return;
        }
        // A null throwable makes checkNotNullParameter throw, so loading stays shown and no fail
        // result appears.
        Intrinsics.checkNotNullParameter(null, "e");
        throw null;
    }
}
