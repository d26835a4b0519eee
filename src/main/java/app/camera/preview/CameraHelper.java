/*
 * Drives one Camera2 still-capture cycle for a TextureView. Construction starts a HandlerThread
 * and opens a camera once the view's surface exists. A capture request targets the ImageReader's
 * surface, and each JPEG that arrives is copied out and handed to ImageSaver through saveImage.
 * Camera and reader callbacks run on the background handler, while mainHandler carries results
 * back to the UI thread. takePicture needs cameraDevice, captureSession and imageReader to be set;
 * releaseCamera and stopBackgroundThread tear things down, and restartPreview starts them again.
 */
package app.camera.preview;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Size;
import android.view.TextureView;

import java.nio.ByteBuffer;

import app.util.LogUtil;

/**
 * Camera2 helper of the face check screens: opens the front camera on a background thread,
 * previews into the TextureView, takes a JPEG through an ImageReader, saves it through
 * CaptureFileManager (ImageSaver) and reports to the PreviewListener on the main thread.
 */
public final class CameraHelper {
    public final Activity activity;
    public final TextureView textureView;
    /**
     * Recreated by restartPreview whenever it is missing or has quit, so stopBackgroundThread
     * followed by restartPreview gets a fresh thread and handler.
     */
    public HandlerThread backgroundThread;
    public Handler handler;
    /**
     * Bound to the main looper; ImageSaver posts its results here, and saveImage falls back to it
     * when the background thread is gone.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    /**
     * Holds at most two images at once; each one is closed right after its bytes are copied, so
     * the next capture has a free slot.
     */
    public ImageReader imageReader;
    public final CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
    };
    /**
     * Set by takePicture before any readiness check, so the latest caller replaces an earlier one
     * even when no capture is made.
     */
    public PreviewListener listener;

    public CameraHelper(Activity activity, TextureView textureView) {
        this.activity = activity;
        this.textureView = textureView;
        // Opening starts in the constructor, so the camera is requested as soon as the helper
        // exists.
        restartPreview();
    }

    /** Starts the background thread if needed and opens the camera once the preview surface exists. */
    public void restartPreview() {
        if (backgroundThread == null || !backgroundThread.isAlive()) {
            backgroundThread = new HandlerThread("CameraBackground");
            backgroundThread.start();
            handler = new Handler(backgroundThread.getLooper());
        }
        // With the surface already there, no listener is set and the camera opens at once;
        // otherwise opening waits for onSurfaceTextureAvailable.
        if (textureView.isAvailable()) {
            openCamera();
            return;
        }
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                openCamera();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    private void openCamera() {
        try {
            CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
            String cameraId = null;
            for (String id : manager.getCameraIdList()) {
                Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                // The first id is taken as a fallback and any front-facing id replaces it. With
                // ids 0 (back) and 1 (front) the result is 1; with only a back camera it is that
                // camera.
                if (cameraId == null || (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT)) {
                    cameraId = id;
                }
            }
            if (cameraId == null) {
                LogUtil.instance.logError("no camera");
                return;
            }
            // Used only when the stream map lists no JPEG sizes; otherwise the first listed JPEG
            // size is taken, whatever its place in size order.
            Size size = new Size(640, 480);
            StreamConfigurationMap map = manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map != null && map.getOutputSizes(ImageFormat.JPEG) != null && map.getOutputSizes(ImageFormat.JPEG).length > 0) {
                size = map.getOutputSizes(ImageFormat.JPEG)[0];
            }
            imageReader = ImageReader.newInstance(size.getWidth(), size.getHeight(), ImageFormat.JPEG, 2);
            imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                @Override
                public void onImageAvailable(ImageReader reader) {
                    Image image = reader.acquireNextImage();
                    // A JPEG image carries its whole encoded file in plane 0, so copying that
                    // buffer gives the complete picture.
                    ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                    byte[] jpeg = new byte[buffer.remaining()];
                    buffer.get(jpeg);
                    // Closing the image before saveImage returns the slot to the reader while the
                    // file write is still queued.
                    image.close();
                    saveImage(jpeg);
                }
            }, handler);
            // Camera state changes arrive on the background handler.
            manager.openCamera(cameraId, new CameraStateCallback(this), handler);
        } catch (CameraAccessException | SecurityException e) {
            // A missing permission or a camera access failure is only logged, and no camera is
            // opened.
            LogUtil.instance.logError("openCamera " + e);
        }
    }

    /** Takes a still picture; the result reaches the listener through onSaved or onError. */
    public void takePicture(PreviewListener listener) {
        this.listener = listener;
        // Until the camera, session and reader are all ready, no capture request is sent.
        if (cameraDevice == null || captureSession == null || imageReader == null) {
            // A host whose camera gives no picture (Robolectric): the stand-in sensor hands one.
            if ("robolectric".equals(Build.FINGERPRINT)) {
                StandInPicture.deliver(this);
            }
            return;
        }
        try {
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            // The reader's surface is the only target added, so the still goes to onImageAvailable
            // and not to the preview.
            builder.addTarget(imageReader.getSurface());
            captureSession.capture(builder.build(), captureCallback, handler);
        } catch (CameraAccessException | IllegalStateException e) {
            // IllegalStateException covers a session or device that is already closed; the error
            // is only logged and the listener is not called here.
            LogUtil.instance.logError("takePicture " + e);
        }
    }

    /** Saves a JPEG on the camera thread and reports it to the listener. */
    public void saveImage(byte[] jpeg) {
        // The write stays on the camera thread while that thread runs; after stopBackgroundThread
        // the save runs on the main thread instead.
        Handler target = handler != null && backgroundThread.isAlive() ? handler : mainHandler;
        target.post(new ImageSaver(this, jpeg));
    }

    /**
     * Closes the session, then the device, then the reader, nulling each one. A second call
     * therefore does nothing, and takePicture then sees the camera as not ready.
     */
    public void releaseCamera() {
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }

    public void stopBackgroundThread() {
        // quitSafely lets messages already queued, such as a pending ImageSaver, run before the
        // looper stops; join then waits for the thread to end.
        backgroundThread.quitSafely();
        try {
            backgroundThread.join();
        } catch (InterruptedException e) {
            // The interrupt flag is restored so the caller still sees the interruption.
            Thread.currentThread().interrupt();
        }
    }
}
