// Plain stand-in for the PLDroid player SDK (com.pili.pldroid.player), which is not served here;
// not a rebuild: only what MediaPlayerNewActivity uses, backed by android.media.MediaPlayer.
package com.pili.pldroid.player;

/** Return true when the error was handled. */
public interface PLOnErrorListener {
    int MEDIA_ERROR_UNKNOWN = -1;
    int ERROR_CODE_OPEN_FAILED = -2;
    int ERROR_CODE_IO_ERROR = -5;

    boolean onError(int errorCode);
}
