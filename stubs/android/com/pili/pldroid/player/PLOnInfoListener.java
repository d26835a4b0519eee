// Plain stand-in for the PLDroid player SDK (com.pili.pldroid.player), which is not served here;
// not a rebuild: only what MediaPlayerNewActivity uses, backed by android.media.MediaPlayer.
package com.pili.pldroid.player;

/** what is one of these codes; the stand-in passes on the codes android.media.MediaPlayer reports. */
public interface PLOnInfoListener {
    int MEDIA_INFO_CONNECTED = 200;
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_METADATA = 340;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;
    int MEDIA_INFO_SWITCHING_SW_DECODE = 802;
    int MEDIA_INFO_VIDEO_ROTATION_CHANGED = 10001;
    int MEDIA_INFO_AUDIO_RENDERING_START = 10002;
    int MEDIA_INFO_VIDEO_GOP_TIME = 10003;
    int MEDIA_INFO_VIDEO_FRAME_RENDERING = 10004;
    int MEDIA_INFO_AUDIO_FRAME_RENDERING = 10005;
    int MEDIA_INFO_VIDEO_BITRATE = 20001;
    int MEDIA_INFO_VIDEO_FPS = 20002;

    void onInfo(int what, int extra);
}
