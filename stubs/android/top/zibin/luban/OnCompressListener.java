// Stand-in for Luban image compression (top.zibin.luban.OnCompressListener), which is not served here.
package top.zibin.luban;

import java.io.File;

/** Called on the main thread: onStart before each file, then onSuccess with the result or onError. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
