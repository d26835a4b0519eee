// Plain stand-in for the PLDroid player SDK (com.pili.pldroid.player), which is not served here;
// not a rebuild: only what MediaPlayerNewActivity uses, backed by android.media.MediaPlayer.
package com.pili.pldroid.player;

/** A playback control bar that a PLVideoTextureView drives. */
public interface IMediaController {

    /** What the control bar may ask of the player. */
    interface MediaPlayerControl {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long position);

        boolean isPlaying();
    }

    void setMediaPlayer(MediaPlayerControl player);

    void show();

    void hide();

    boolean isShowing();

    void setEnabled(boolean enabled);
}
