package app.camera.storage;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds paths for captured images under the app folder on external storage.
 */
public final class CaptureFileManager {
    public static final CaptureFileManager INSTANCE = new CaptureFileManager();
    /**
     * External storage root plus "SampleApp". It is computed once, when the class loads.
     */
    public static final String baseDir;

    static {
        StringBuilder sb = new StringBuilder();
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        Intrinsics.checkExpressionValueIsNotNull(externalStorageDirectory, "Environment.getExternalStorageDirectory()");
        sb.append(externalStorageDirectory.getAbsolutePath());
        sb.append(File.separator);
        sb.append("SampleApp");
        baseDir = sb.toString();
    }

    /**
     * Returns a path for baseDir/str/IMG_yyyyMMdd_HHmmss.jpg, or null if building it throws. The
     * file itself is not created.
     */
    public final File createImageFile(String str) {
        File file;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(baseDir);
            String separator = File.separator;
            sb.append(separator);
            sb.append(str);
            File file2 = new File(sb.toString());
            if (!file2.exists()) {
                // The mkdirs result is not checked, so the returned path may sit in a missing
                // directory.
                file2.mkdirs();
            }
            StringBuilder sb2 = new StringBuilder();
            sb2.append("IMG_");
            // Names have second precision: two calls in the same second with the same str give the
            // same path.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            Date date = new Date();
            sb2.append(simpleDateFormat.format(date));
            sb2.append(".jpg");
            String fileName = sb2.toString();
            StringBuilder sb4 = new StringBuilder();
            sb4.append(file2.getAbsolutePath());
            sb4.append(separator);
            sb4.append(fileName);
            file = new File(sb4.toString());
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        }
        return file;
    }

    /**
     * Returns true only when this call created the directory. An existing path gives false, and so
     * does a thrown exception.
     */
    public final boolean ensureDirectory(String str) {
        if (str != null) {
            try {
                File file = new File(str);
                if (!file.exists()) {
                    return file.mkdirs();
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            // A null path never returns normally: the next line throws.
            Intrinsics.checkNotNullParameter(null, "path");
            throw null;
        }
    }

    /**
     * Returns a path under baseDir/capture, or null if building it throws. Nothing is written to
     * disk.
     */
    public final File createCaptureFile(boolean z) {
        File file;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(baseDir);
            String separator = File.separator;
            sb.append(separator);
            sb.append("capture");
            File file2 = new File(sb.toString());
            if (!file2.exists()) {
                file2.mkdirs();
            }
            String format = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            StringBuilder sb2 = new StringBuilder();
            // Crop and non-crop names differ only by the "_CROP" suffix, so one of each can share
            // the same second without collision.
            if (z) {
                sb2.append("IMG_");
                sb2.append(format);
                sb2.append("_CROP.jpg");
            } else {
                sb2.append("IMG_");
                sb2.append(format);
                sb2.append(".jpg");
            }
            String fileName = sb2.toString();
            StringBuilder sb4 = new StringBuilder();
            sb4.append(file2.getAbsolutePath());
            sb4.append(separator);
            sb4.append(fileName);
            file = new File(sb4.toString());
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        }
        return file;
    }
}
