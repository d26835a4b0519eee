/*
 * Finishes preview setup once the capture session is configured. It stores the session on the
 * helper and starts the repeating preview request built in CameraStateCallback.
 */
package app.camera.preview;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.Gravity;
import android.widget.Toast;

import app.common.ext.ui.ToastUtil;
import kotlin.jvm.internal.Intrinsics;

public final class PreviewSessionCallback extends CameraCaptureSession.StateCallback {

    public final CameraHelper previewHost;
    public final CaptureRequest.Builder requestBuilder;

    @Override
    public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        // Configuration failure only shows a toast; no session is stored and no request is sent.
        ToastUtil.show(Gravity.BOTTOM, 0, 300, "开启预览会话失败！", Toast.LENGTH_LONG);
    }

    @Override
    public void onConfigured(CameraCaptureSession cameraCaptureSession) {
        if (cameraCaptureSession != null) {
            try {
                this.previewHost.captureSession = cameraCaptureSession;
                // Results go to the helper's captureCallback on its handler. Any exception is
                // printed and swallowed, so the preview never starts.
                cameraCaptureSession.setRepeatingRequest(this.requestBuilder.build(), this.previewHost.captureCallback, this.previewHost.handler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "session");
            throw null;
        }
    }

    public PreviewSessionCallback(CameraHelper controller, CaptureRequest.Builder builder) {
        super();
        this.previewHost = controller;
        this.requestBuilder = builder;
    }
}
