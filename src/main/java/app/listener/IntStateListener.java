/*
 * Callback interface that reports a single int state through onState.
 */
package app.listener;

public interface IntStateListener {
    void onState(int state);
}
