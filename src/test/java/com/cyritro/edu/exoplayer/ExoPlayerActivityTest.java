/*
 * Drives the lesson player end to end against the API server. Static helpers write and read a
 * lesson's log through the app's API client, move the player's clocks forward and read the
 * position the controls show. The first test resumes a lesson at its recorded point, plays it to
 * the end, switches lessons through the catalog and checks that leaving records the shown
 * position. The second test plays a lesson that closes the course to the completion dialog, then
 * reopens it. Both tests log in before any record is written or read.
 */
package com.cyritro.edu.exoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.R;
import com.cyritro.edu.feature.home.activity.HomeActivity;
import com.cyritro.edu.feature.subject.activity.SubjectDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.dialog.CompleteDialog;
import app.network.api.ApiServiceHolder;

public class ExoPlayerActivityTest extends AppTest {

    /** Records a lesson's log on the server as a player would (status "1" = finished). */
    public static void record(String outlineId, String duration, String status) {
        // The course is always "1"; the outline id selects the lesson. await idles the main looper
        // until the first answer arrives, so the log is stored before the test goes on.
        Map<String, String> log = new HashMap<>();
        log.put("course_id", "1");
        log.put("outline_id", outlineId);
        log.put("duration", duration);
        log.put("status", status);
        await(ApiServiceHolder.getCrmService().recordLog(log));
    }

    /**
     * Returns the position text the server holds for the lesson, in the mm:ss form that the
     * assertions compare, such as "00:00".
     */
    public static String serverPosition(String outlineId) {
        Map<String, String> q = new HashMap<>();
        q.put("course_id", "1");
        q.put("outline_id", outlineId);
        return await(ApiServiceHolder.getCrmService().getCourseDuration(q)).getData().getDuration();
    }

    /** Lets the player's clock run on by the given seconds; its playback thread keeps up each second. */
    static void play(int seconds) {
        // Each round moves the main looper clock by one second and runs the work queued on every
        // ExoPlayer playback looper at that time. It then idles the main looper again so the
        // messages the playback thread posted back are handled before the next second.
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper.getThread().getName().startsWith("ExoPlayer:Playback")) {
                    shadowOf(looper).idle();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits while the player's clock runs on in small steps (its thread works on that clock). */
    static void waitForPlayer(java.util.function.BooleanSupplier condition) {
        // Each check first advances the main clock by 20 ms, so the player moves on between
        // checks; waitFor adds a 20 ms real sleep and fails after 15 s.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** The position the controls show after a tap on the video (a tap shows them). */
    static String position(ExoPlayerActivity player) {
        // The idle runs the work the tap posts, so exo_position has been refreshed when it is
        // read.
        player.findViewById(R.id.exoPlayerView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return text(player, R.id.exo_position);
    }

    /** Taps the catalog row showing this text. */
    static void tapCatalogRow(ExoPlayerActivity player, String title) {
        RecyclerView list = player.findViewById(R.id.rv_subject_menu_catalog);
        // The list is measured and laid out by hand at 600x4000, with no window, so that its rows
        // exist as children. Only rows that fit in that height are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches any text that contains the title, ignoring case, so the
            // first row containing it is the one tapped.
            row.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no catalog row " + title);
    }

    static ExoPlayerActivity openLesson(HomeActivity home, String title, String outlineId, String duration) {
        // The video URL points at a per-lesson path on the test server, built from the outline id.
        ExoPlayerActivity.launch(home, title, outlineId, "1", duration,
                server.baseUrl() + "video/lesson-" + outlineId + ".mp4", 0, false);
        ExoPlayerActivity player = startNext(home, ExoPlayerActivity.class);
        // Loading must be hidden and the duration label filled, which shows the media has been
        // prepared.
        waitForPlayer(() -> player.findViewById(R.id.loading_view).getVisibility() == View.GONE
                && !"".equals(text(player, R.id.exo_duration)));
        return player;
    }

    @Test
    public void playsTheLessonToItsEndThenTheNextOneAndBackRecordsThePosition() {
        login("13800000001", "123456");
        // A half-watched, unfinished log for lesson 101, so the detail screen should offer to
        // continue from 00:30.
        record("101", "00:30", "0");
        HomeActivity home = openHome();
        SubjectDetailActivity.start(home, "1");
        SubjectDetailActivity detail = startNext(home, SubjectDetailActivity.class);
        TextView study = detail.findViewById(R.id.btn_study);
        waitFor(() -> "继续学习".equals(study.getText().toString()));
        study.performClick();
        // Tapping study starts the player only after an answer arrives; peek waits without
        // consuming the intent that startNext then reads.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        ExoPlayerActivity player = startNext(detail, ExoPlayerActivity.class);
        waitForPlayer(() -> player.findViewById(R.id.loading_view).getVisibility() == View.GONE);
        assertEquals("1.1 安全生产法概述", text(player, R.id.tv_title));
        // startsWith "00:3" accepts 00:30 to 00:39, which allows for the time the player ran while
        // loading.
        assertTrue(position(player).startsWith("00:3")); // resumed at the server's 00:30
        assertEquals("01:00", text(player, R.id.exo_duration));

        player.findViewById(R.id.iv_fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());

        // Thirty-one seconds from 00:30 pass the 01:00 end. The end records a log, and the test
        // expects the server then to hold 00:00 for the lesson.
        play(31);
        waitForToast("记录日志成功");
        waitFor(() -> !player.progressDialog.isShowing());
        assertEquals("00:00", serverPosition("101"));

        player.findViewById(R.id.iv_video_menu).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.lin_subject_catalog).getVisibility());
        tapCatalogRow(player, "1.2 从业人员的权利和义务");
        assertEquals("1.2 从业人员的权利和义务", text(player, R.id.tv_title));
        assertEquals(View.GONE, player.findViewById(R.id.lin_subject_catalog).getVisibility());
        waitForPlayer(() -> player.findViewById(R.id.loading_view).getVisibility() == View.GONE);
        play(10);
        String position = position(player);
        // A string comparison works here because both values are zero-padded mm:ss; for example,
        // "00:12" compares as not less than "00:10".
        assertTrue(position, position.compareTo("00:10") >= 0); // played on from where 1.2 opened

        player.findViewById(R.id.tv_back).performClick();
        waitFor(player::isFinishing);
        // Leaving must store exactly the position the controls showed just before, not a rounded
        // or later value.
        assertEquals(position, serverPosition("102"));
    }

    @Test
    public void theCourseLastLessonEndsWithTheDialogAndAFinishedLessonStartsAgainAtZero() {
        login("13800000001", "123456");
        // Marks three lessons finished with the full 01:00, so lesson 212 is the one whose end
        // should bring up the completion dialog.
        for (String done : new String[] {"101", "102", "211"}) {
            record(done, "01:00", "1");
        }
        HomeActivity home = openHome();
        ExoPlayerActivity player = openLesson(home, "2.1.2 呼吸防护", "212", "00:00");
        // Sixty-one seconds from 00:00 pass the 01:00 end of the lesson.
        play(61);
        waitForToast("记录日志成功");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CompleteDialog && ShadowDialog.getLatestDialog().isShowing());
        // With the completion dialog showing, back must still finish the player.
        player.onBackPressed();
        assertTrue(player.isFinishing());

        // The lesson is launched with 00:30, yet the position must start with "00:0", meaning a
        // finished lesson starts again near zero.
        ExoPlayerActivity again = openLesson(home, "2.1.2 呼吸防护", "212", "00:30");
        assertTrue(position(again).startsWith("00:0"));
    }
}
