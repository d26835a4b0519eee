/*
 * Starts MediaPlayerNewActivity with MediaPlayerActivityTest's lesson intent and follows two
 * paths. In the first, the on-screen controls open the catalog, back closes it, and leaving
 * through the controls stores the played position. In the second, the course's other lessons are
 * recorded as finished, so ending lesson 212 brings up CompleteDialog. Playback time is advanced
 * with MediaPlayerActivityTest.play rather than by real waiting.
 */
package com.cyritro.edu.feature.subject.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.R;
import com.cyritro.edu.exoplayer.ExoPlayerActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.CompleteDialog;

/** The PLDroid player screen (nothing starts it): started with the extras the lesson player takes. */
public class MediaPlayerNewActivityTest extends AppTest {

    @Test
    public void catalogFromTheControlsAndBackRecordsThePosition() {
        login("13800000001", "123456");
        MediaPlayerNewActivity player = Robolectric.buildActivity(MediaPlayerNewActivity.class,
                MediaPlayerActivityTest.lesson(MediaPlayerNewActivity.class, "101", "1.1 安全生产法概述", "00:00"))
                .setup().get();
        waitFor(() -> !player.progressDialog.isShowing());
        MediaPlayerActivityTest.play(10);
        // An ACTION_UP at (1, 1) on the video view makes the screen show its controls in a popup
        // window, which the next line fetches as the latest popup.
        player.findViewById(R.id.PLVideoTextureView).dispatchTouchEvent(
                android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        View controls = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        controls.findViewById(R.id.iv_video_menu).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.lin_subject_catalog).getVisibility());
        // With the catalog open, back closes the catalog and the screen stays; only the tv_back
        // control below makes it finish.
        player.onBackPressed();
        assertEquals(View.GONE, player.findViewById(R.id.lin_subject_catalog).getVisibility());
        controls.findViewById(R.id.tv_back).performClick();
        waitFor(player::isFinishing);
        // Ten seconds played from the 00:00 start are stored as 00:10.
        assertEquals("00:10", ExoPlayerActivityTest.serverPosition("101"));
    }

    @Test
    public void theCourseLastLessonEndsWithTheCompleteDialog() {
        login("13800000001", "123456");
        // Lessons 101, 102 and 211 are recorded as finished ("1") at 01:00, so ending 212 is what
        // completes the course.
        for (String done : new String[] {"101", "102", "211"}) {
            ExoPlayerActivityTest.record(done, "01:00", "1");
        }
        MediaPlayerNewActivity player = Robolectric.buildActivity(MediaPlayerNewActivity.class,
                MediaPlayerActivityTest.lesson(MediaPlayerNewActivity.class, "212", "2.1.2 呼吸防护", "00:00"))
                .setup().get();
        // 61 s is one second past the 60 s clip that lesson registers, so playback reaches its
        // end.
        MediaPlayerActivityTest.play(61);
        waitForToast("记录日志成功");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CompleteDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
