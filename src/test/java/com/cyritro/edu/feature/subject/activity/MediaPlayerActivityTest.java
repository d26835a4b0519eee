/*
 * Drives MediaPlayerActivity under Robolectric and checks that playing a lesson past its end logs
 * it and resets the position the server keeps for it. lesson registers a 60-second clip with
 * ShadowMediaPlayer for the lesson's URL before building the intent, so the fake player knows the
 * length of what the screen loads. play moves the main looper's clock forward, which is how
 * playback time passes in these tests. MediaPlayerNewActivityTest reuses both helpers.
 */
package com.cyritro.edu.feature.subject.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.exoplayer.ExoPlayerActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** The JieCao player screen (nothing starts it): started with the extras the lesson player takes. */
public class MediaPlayerActivityTest extends AppTest {

    /** The intent ExoPlayerActivity.launch builds, for the given player screen; the host knows a 60 s video. */
    static Intent lesson(Class<?> screen, String outlineId, String title, String position) {
        String url = server.baseUrl() + "video/lesson-" + outlineId + ".mp4";
        // MediaInfo(60000, 0) is a 60000 ms duration with no preparation delay, served for this
        // exact URL string.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("title", title)
                .putExtra("outlineId", outlineId).putExtra("courseId", "1").putExtra("currentDuration", position)
                .putExtra("videoUrl", url).putExtra("isUnlock", false).putExtra("interval_face", 0);
    }

    static void play(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void recordsTheFinishedLesson() {
        login("13800000001", "123456");
        ExoPlayerActivityTest.record("101", "00:30", "0");
        MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class,
                lesson(MediaPlayerActivity.class, "101", "1.1 安全生产法概述", "00:30")).setup().get();
        play(31);
        waitForToast("记录日志成功");
        // The position recorded above as 00:30 reads 00:00 once the finished lesson has been
        // logged.
        assertEquals("00:00", ExoPlayerActivityTest.serverPosition("101"));
        waitFor(() -> !player.progressDialog.isShowing());
    }
}
