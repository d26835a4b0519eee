/*
 * Callback interface with one no-argument onDone method for signalling completion.
 */
package app.listener;

public interface VoidCallback {
    void onDone();
}
