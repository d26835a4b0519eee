/*
 * Reacts to camera device state changes for a CameraHelper. On open, it stores the device on the
 * helper, builds a preview request aimed at the helper's TextureView and starts a capture session,
 * whose setup continues in PreviewSessionCallback. Disconnects are only logged, errors are logged
 * and shown as a toast, and a null device is rejected in every callback.
 */
package app.camera.preview;

import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.view.Gravity;
import android.view.Surface;
import android.widget.Toast;

import java.util.ArrayList;

import app.util.LogUtil;
import app.common.ext.ui.ToastUtil;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class CameraStateCallback extends CameraDevice.StateCallback {
    /**
     * Shared helper: this callback reads its textureView, imageReader and handler fields and
     * writes its cameraDevice field.
     */
    public final CameraHelper host;

    @Override
    public void onDisconnected(CameraDevice cameraDevice) {
        if (cameraDevice != null) {
            LogUtil.instance.logError("onDisconnected");
        } else {
            // A null device is rejected here: checkNotNullParameter throws, and if it returned,
            // throw null would raise a NullPointerException.
            Intrinsics.checkNotNullParameter(null, "camera");
            throw null;
        }
    }

    @Override
    public void onError(CameraDevice cameraDevice, int error) {
        if (cameraDevice != null) {
            LogUtil.instance.logError("onError " + error);
            // The numeric error code is appended to the toast text so the user can see it.
            ToastUtil.show(Gravity.BOTTOM, 0, 300, "打开相机失败！" + error, Toast.LENGTH_LONG);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "camera");
        throw null;
    }

    @Override
    public void onOpened(CameraDevice cameraDevice) {
        try {
            if (cameraDevice == null) {
                Intrinsics.checkNotNullParameter(null, "camera");
                throw null;
            }
            LogUtil.instance.logError("onOpened");
            CameraHelper controller = this.host;
            controller.cameraDevice = cameraDevice;
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            Surface previewSurface = new Surface(controller.textureView.getSurfaceTexture());
            builder.addTarget(previewSurface);
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            // The session gets two outputs: the preview surface and the reader's surface, which is
            // null when the helper has no reader.
            Surface[] surfaces = new Surface[2];
            surfaces[0] = previewSurface;
            ImageReader imageReader = controller.imageReader;
            surfaces[1] = imageReader != null ? imageReader.getSurface() : null;
            // Session callbacks run on the helper's handler. The builder is handed over so the
            // repeating preview request starts only after the session is configured.
            cameraDevice.createCaptureSession(Arrays.asList(surfaces), new PreviewSessionCallback(controller, builder), controller.handler);
        } catch (Throwable thrown) {
            // rethrowUnchecked never returns. The throw keyword here only satisfies flow analysis,
            // and the original exception reaches the caller unwrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    public CameraStateCallback(CameraHelper controller) {
        super();
        this.host = controller;
    }

    // Rethrows checked exceptions such as CameraAccessException without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
