/*
 * Callback interface that passes a single int value through onValue.
 */
package app.listener;

public interface IntValueListener {
    void onValue(int value);
}
