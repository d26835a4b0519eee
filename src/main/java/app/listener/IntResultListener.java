/*
 * Callback interface that delivers a single int result through onResult.
 */
package app.listener;

public interface IntResultListener {
    void onResult(int result);
}
