// Plain stand-in for the JieCao player's JCMediaManager (com.cyritro.edu.widget.videoview), which
// is not in the tree; not a rebuild: it only holds the one MediaPlayer that JCVideoPlayerStandard
// plays and MediaPlayerActivity seeks/pauses.
package com.cyritro.edu.widget.videoview;

import android.media.MediaPlayer;

public final class JCMediaManager {
    private static JCMediaManager instance;

    public MediaPlayer mediaPlayer = new MediaPlayer();

    private JCMediaManager() {
    }

    public static synchronized JCMediaManager instance() {
        if (instance == null) {
            instance = new JCMediaManager();
        }
        return instance;
    }

    /** Drops the current player and gives a fresh one. */
    MediaPlayer reset() {
        mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        return mediaPlayer;
    }
}
