/*
 * Runnable that writes one JPEG byte array to a new capture file on whichever thread runs it. It
 * then posts a success runnable carrying the file path, or a failure runnable, to the helper's
 * mainHandler.
 */
package app.camera.preview;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.camera.storage.CaptureFileManager;

/**
 * Writes a taken JPEG to a capture file and posts the result to the main thread.
 */
public final class ImageSaver implements Runnable {
    public final CameraHelper preview;
    private final byte[] jpeg;

    public ImageSaver(CameraHelper preview, byte[] jpeg) {
        this.preview = preview;
        this.jpeg = jpeg;
    }

    @Override
    public void run() {
        // A null file makes the FileOutputStream constructor throw NullPointerException, which the
        // catch below turns into the failure path.
        File file = CaptureFileManager.INSTANCE.createCaptureFile(false);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg);
            preview.mainHandler.post(new SaveSuccessRunnable(new SavedCallback(this), file.getPath()));
        } catch (IOException | NullPointerException e) {
            preview.mainHandler.post(new SaveFailedRunnable(new FailedCallback(this)));
        }
    }

    public static final class SavedCallback {
        public final ImageSaver owner;

        public SavedCallback(ImageSaver owner) {
            this.owner = owner;
        }
    }

    public static final class FailedCallback {
        public final ImageSaver owner;

        public FailedCallback(ImageSaver owner) {
            this.owner = owner;
        }
    }
}
