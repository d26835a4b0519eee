/*
 * Builds the folders and file paths for captured images, all under a SampleApp folder in external
 * storage. Both path builders create the target directory if needed, stamp the name with the
 * current time to the second, and return a File without creating the file itself. They return null
 * if anything throws.
 */
package app.camera.storage;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class CaptureFileManager {
    public static final CaptureFileManager INSTANCE = new CaptureFileManager();
    /**
     * Computed once when the class loads, so a later change of the external storage location is
     * not reflected.
     */
    public static final String baseDir;

    static {
        StringBuilder path = new StringBuilder();
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        Intrinsics.checkExpressionValueIsNotNull(externalStorageDirectory, "Environment.getExternalStorageDirectory()");
        path.append(externalStorageDirectory.getAbsolutePath());
        path.append(File.separator);
        path.append("SampleApp");
        baseDir = path.toString();
    }

    /**
     * Returns a path for baseDir/subDir/IMG_yyyyMMdd_HHmmss.jpg, or null if building it throws. The
     * file itself is not created.
     */
    public final File createImageFile(String subDir) {
        File file;
        try {
            StringBuilder dirPath = new StringBuilder();
            dirPath.append(baseDir);
            String separator = File.separator;
            dirPath.append(separator);
            dirPath.append(subDir);
            File dir = new File(dirPath.toString());
            // mkdirs also creates missing parent folders; its boolean result is not checked.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            StringBuilder name = new StringBuilder();
            name.append("IMG_");
            // Names have second precision: two calls in the same second with the same subDir give the
            // same path.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            // SimpleDateFormat uses the default locale and time zone, so the stamp is local
            // wall-clock time.
            Date date = new Date();
            name.append(simpleDateFormat.format(date));
            name.append(".jpg");
            String fileName = name.toString();
            StringBuilder filePath = new StringBuilder();
            filePath.append(dir.getAbsolutePath());
            filePath.append(separator);
            filePath.append(fileName);
            file = new File(filePath.toString());
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        }
        return file;
    }

    /**
     * Returns true only when this call created the directory. An existing path (even a plain
     * file), a failed mkdirs or an exception all give false, and a null path throws.
     */
    public final boolean ensureDirectory(String path) {
        if (path != null) {
            try {
                File file = new File(path);
                if (!file.exists()) {
                    return file.mkdirs();
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "path");
            throw null;
        }
    }

    /**
     * Same scheme as createImageFile with the fixed subfolder capture. crop adds a _CROP suffix,
     * giving capture/IMG_<stamp>_CROP.jpg versus capture/IMG_<stamp>.jpg, so a cropped and an
     * uncropped image from the same second get different names.
     */
    public final File createCaptureFile(boolean crop) {
        File file;
        try {
            StringBuilder dirPath = new StringBuilder();
            dirPath.append(baseDir);
            String separator = File.separator;
            dirPath.append(separator);
            dirPath.append("capture");
            File dir = new File(dirPath.toString());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String format = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            StringBuilder name = new StringBuilder();
            if (crop) {
                name.append("IMG_");
                name.append(format);
                name.append("_CROP.jpg");
            } else {
                name.append("IMG_");
                name.append(format);
                name.append(".jpg");
            }
            String fileName = name.toString();
            StringBuilder filePath = new StringBuilder();
            filePath.append(dir.getAbsolutePath());
            filePath.append(separator);
            filePath.append(fileName);
            file = new File(filePath.toString());
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        }
        return file;
    }
}
