package app.listener;

/**
 * The photo source picked in ActionDialog: take a photo or pick one from the gallery.
 */
public interface TwoStepCallback {
    void onTakePhoto();

    void onPickPhoto();
}
