// Plain stand-in for the PLDroid player SDK (com.pili.pldroid.player), which is not served here;
// not a rebuild: only what MediaPlayerNewActivity uses, backed by android.media.MediaPlayer.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

/** Player options by key; PLVideoTextureView reads KEY_START_POSITION (ms). */
public class AVOptions {
    public static final String KEY_PREPARE_TIMEOUT = "timeout";
    public static final String KEY_MEDIACODEC = "mediacodec";
    public static final String KEY_LOG_LEVEL = "log-level";
    public static final String KEY_START_POSITION = "start-position";

    private final Map<String, Integer> values = new HashMap<>();

    public void setInteger(String key, int value) {
        values.put(key, value);
    }

    /** 0 when the key was never set. */
    public int getInteger(String key) {
        Integer value = values.get(key);
        return value == null ? 0 : value;
    }
}
