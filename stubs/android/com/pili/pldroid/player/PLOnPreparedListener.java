// Plain stand-in for the PLDroid player SDK (com.pili.pldroid.player), which is not served here;
// not a rebuild: only what MediaPlayerNewActivity uses, backed by android.media.MediaPlayer.
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
