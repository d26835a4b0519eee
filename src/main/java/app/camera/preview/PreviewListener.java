/*
 * Callback for an image save's result: an error message or the saved path.
 */
package app.camera.preview;

public interface PreviewListener {
    void onError(String message);

    void onSaved(String path);
}
