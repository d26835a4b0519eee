/*
 * Reports a failed image save to the preview's listener with a fixed error message, and does
 * nothing when no listener is set.
 */
package app.camera.preview;

public final class SaveFailedRunnable implements Runnable {
    public final ImageSaver.FailedCallback holder;

    @Override
    public final void run() {
        PreviewListener previewListener = this.holder.owner.preview.listener;
        if (previewListener != null) {
            previewListener.onError("图片保存失败！");
        }
    }

    public SaveFailedRunnable(ImageSaver.FailedCallback failedCallback) {
        this.holder = failedCallback;
    }
}
