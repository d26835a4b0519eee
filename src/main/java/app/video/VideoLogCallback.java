/*
 * Receives a log message with a level, a type and extra parameters.
 */
package app.video;

public interface VideoLogCallback {
    public void log(int level, String msg, int type, Object ... params);
}
