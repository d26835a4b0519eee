/*
 * Deletes a file or a whole directory tree depth-first, children before their parent, and returns
 * whether every deletion succeeded.
 */
package app.util;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class FileUtils {

    public FileUtils() {
    }

    /**
     * 递归删除文件夹
     * @param dir 文件夹
     */
    public static final boolean deleteRecursively(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] files = dir.list();
            // File.list() returns null on an I/O error; the null check then throws instead of
            // iterating.
            Intrinsics.checkExpressionValueIsNotNull(files, "dir.list()");

            for (int i = 0; i < files.length; i++) {
                File file = new File(dir, files[i]);
                // The first failed child delete returns false at once, leaving the rest of the
                // tree and the directory in place.
                if (!deleteRecursively(file)) {
                    return false;
                }
            }
        }

        if (dir != null) {
            return dir.delete();
        } else {
            // A null argument throws rather than returning false.
            Intrinsics.throwNpe();
            throw null;
        }
    }

}
