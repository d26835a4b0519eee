package app.listener;

/**
 * Callback with separate prepare and finish hooks.
 */
public interface TwoStepCallback {
    void onFinish();

    void onPrepare();
}
