package app.edu.main.listener;

/**
 * The player finished a lesson; its play record is to be submitted.
 */
public interface PlayerActionListener {
    void submitPlayRecord(int position);
}
