/*
 * Callback interface that receives a single int index through onEvent.
 */
package app.listener;

public interface IntEventListener {
    void onEvent(int index);
}
