/*
 * Passes the saved image's path to the preview's listener, reached through the save callback.
 * Nothing happens when no listener is registered.
 */
package app.camera.preview;

public final class SaveSuccessRunnable implements Runnable {
    public final ImageSaver.SavedCallback holder;
    public final String path;

    @Override
    public final void run() {
        PreviewListener previewListener = this.holder.owner.preview.listener;
        if (previewListener != null) {
            previewListener.onSaved(this.path);
        }
    }

    public SaveSuccessRunnable(ImageSaver.SavedCallback savedCallback, String path) {
        this.holder = savedCallback;
        this.path = path;
    }
}
