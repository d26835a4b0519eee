package app.camera.preview;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

/**
 * STAND-IN for the camera sensor, for hosts without a camera that gives a picture (Robolectric):
 * hands the helper a small JPEG made at run time, as the ImageReader would after takePicture.
 */
public final class StandInPicture {
    private StandInPicture() {
    }

    public static void deliver(CameraHelper helper) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        helper.saveImage(out.toByteArray());
    }
}
