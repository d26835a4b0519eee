/*
 * Tests the face check that comes before a lesson. Helpers open the check for course 1 from the
 * course tab, advance the main looper past the 5-second countdown so the photo is taken and sent,
 * and wait out the one-second pause before routing. The tests cover a pass that opens the course
 * detail and leaving during the countdown. They also cover three failures leading to the help
 * dialog and form, and routing by jumpType: "2" starts the player, "3" returns a result to the
 * player.
 */
package com.cyritro.edu.feature.subject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.R;
import app.dialog.SwitchCityDialog;
import com.cyritro.edu.exoplayer.ExoPlayerActivity;
import com.cyritro.edu.feature.home.fragment.SubjectFragment;
import com.cyritro.edu.feature.home.fragment.SubjectFragmentTest;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J25: the face check before a lesson (CameraActivity), its failure counter and its routing. */
public class CameraActivityTest extends AppTest {

    /** The face check the course tab opens for course 1 (route "1": the course detail). */
    static CameraActivity openCourse1Check() {
        // Course 1 is the first row on the tab; its option button starts the check.
        SubjectFragment tab = SubjectFragmentTest.openCourses();
        SubjectFragmentTest.row(tab, 0).findViewById(R.id.btn_option).performClick();
        return startNext(tab.requireActivity(), CameraActivity.class);
    }

    /** Lets the countdown run out (with a second to spare); the photo is then taken, compressed and sent. */
    static void countDown(Activity camera, int seconds) {
        // The extra second lets the capture, compression and send after the countdown run before
        // the caller checks; with 5 seconds, the looper advances 6.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds + 1));
    }

    /** The check passes and, a second later, the screen the route names opens. */
    static <T extends Activity> T passCheck(CameraActivity camera, Class<T> next) {
        countDown(camera, 5);
        waitForToast("验证通过，开始上课");
        // After the pass toast the screen waits 1000 ms before routing, so advancing that far
        // starts the next screen and finishes this one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(camera.isFinishing());
        return startNext(camera, next);
    }

    static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void countsDownTakesPhotoVerifiesAndOpensTheCourse() {
        CameraActivity camera = openCourse1Check();
        // The countdown starts at 5 and shows seconds with an S suffix.
        assertEquals("5S", text(camera, R.id.tv_cut_down));
        countDown(camera, 5);
        waitForToast("验证通过，开始上课");
        assertEquals(View.VISIBLE, visibility(camera, R.id.iv_success));
        // On success the back row is hidden while the screen routes onward.
        assertEquals(View.GONE, visibility(camera, R.id.lin_back_layout));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        SubjectDetailActivity detail = startNext(camera, SubjectDetailActivity.class);
        // subId 1 is course 1, the course this check was opened for.
        assertEquals("1", detail.subId);
        assertTrue(camera.isFinishing());
    }

    @Test
    public void backDuringTheCountdownTakesNoPhoto() {
        // Built by hand with route "1" and course "1", so no navigation is needed.
        Intent check = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("jumpType", "1").putExtra("courceId", "1");
        ActivityController<CameraActivity> screen = Robolectric.buildActivity(CameraActivity.class, check).setup();
        CameraActivity camera = screen.get();
        camera.findViewById(R.id.lin_back_layout).performClick();
        assertTrue(camera.isFinishing());
        // Driving the screen through destroy before the countdown would end lets the test check
        // that the camera helper's listener is null afterwards.
        screen.pause().stop().destroy();
        countDown(camera, 5);
        assertNull(camera.mCamera2Helper.listener);
    }

    @Test
    public void thirdFailureOffersTheManualHelpForm() {
        // The server is told to fail this phone's face check three times; this user's course list
        // holds one course.
        server.setFaceFails("13800000002", 3);
        login("13800000002", "abc123");
        SubjectFragment tab = openTab(1).subjectFragment;
        // The adapter exists only after the list loads, so it is null-checked before its size is
        // read.
        waitFor(() -> tab.adapter != null && tab.adapter.getData().size() == 1);
        SubjectFragmentTest.row(tab, 0).findViewById(R.id.btn_option).performClick();
        SubjectDetailActivity detail = startNext(tab.requireActivity(), SubjectDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_subject_name).length() > 0);
        // The chapter row is clicked before its lesson row, and the lesson click starts the check
        // only after a request, hence the wait for a started activity.
        SubjectDetailActivityTest.row(detail, "第一章 安全驾驶").performClick();
        SubjectDetailActivityTest.row(detail, "1.1 防御性驾驶").performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        CameraActivity camera = startNext(detail, CameraActivity.class);
        for (int attempt = 1; attempt <= 3; attempt++) {
            // Toasts are reset on each attempt, so waitForToast sees this attempt's failure and
            // not an earlier one.
            ShadowToast.reset();
            countDown(camera, 5);
            waitForToast("人脸识别失败，请正对摄像头重新拍照");
            assertEquals(View.VISIBLE, visibility(camera, R.id.iv_fail));
            assertEquals(View.VISIBLE, visibility(camera, R.id.btn_retry));
            // failCount grows by one on each failure: 1, 2, then 3.
            assertEquals(attempt, camera.failCount);
            if (attempt < 3) {
                // Before the third failure, the latest dialog must not be the SwitchCityDialog
                // that offers help.
                assertFalse(ShadowDialog.getLatestDialog() instanceof SwitchCityDialog);
                camera.findViewById(R.id.btn_retry).performClick();
                // Retry hides the result layout; the next loop pass counts down again, which
                // relies on retry having started a new countdown.
                assertEquals(View.GONE, visibility(camera, R.id.lin_result_layout));
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SwitchCityDialog);
        assertTrue(dialog.isShowing());
        assertEquals("提醒", text(dialog, R.id.tv_dialog_title));
        // Confirming the reminder opens FaceFeedbackActivity and finishes the check.
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        startNext(camera, FaceFeedbackActivity.class);
        assertTrue(camera.isFinishing());
    }

    @Test
    public void passRoutesByTheRouteExtra() {
        // route "2": the lesson plays from the position the detail fetched
        SubjectDetailActivity detail = SubjectDetailActivityTest.openCourse2();
        // Route "2" is started from the study button on the course-2 detail.
        detail.findViewById(R.id.btn_study).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        CameraActivity camera = startNext(detail, CameraActivity.class);
        countDown(camera, 5);
        waitForToast("验证通过，开始上课");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent play = shadowOf(camera).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the outline id, the course id, the resume position "01:10" and a video
        // URL ending in the lesson file.
        assertEquals("202", play.getStringExtra("outlineId"));
        assertEquals("2", play.getStringExtra("courseId"));
        assertEquals("01:10", play.getStringExtra("currentDuration"));
        assertTrue(play.getStringExtra("videoUrl").endsWith("lesson-202.mp4"));

        // route "3" (the player's catalog menu): back to the player with the lesson as result
        Intent menu = new Intent(detail, CameraActivity.class).putExtra("title", "1.3 恶劣天气行车")
                .putExtra("jumpType", "3").putExtra("outLineId", "203").putExtra("courceId", "2")
                .putExtra("videoUrl", "v203").putExtra("type", "3").putExtra("isUnLock", false);
        // Built by hand; the extras go in as "outLineId" and "courceId" and come back as
        // "outlineId" and "causeId".
        CameraActivity back = Robolectric.buildActivity(CameraActivity.class, menu).setup().get();
        // Clears the earlier pass toast so this check's toast is the one awaited.
        ShadowToast.reset();
        countDown(back, 5);
        waitForToast("验证通过，开始上课");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(back).getResultCode());
        Intent result = shadowOf(back).getResultIntent();
        assertEquals("v203", result.getStringExtra("videoUrl"));
        assertEquals("203", result.getStringExtra("outlineId"));
        assertEquals("2", result.getStringExtra("causeId"));
        assertFalse(result.getBooleanExtra("isUnLock", true));
        // Route "3" starts no activity; it only sets a result and finishes.
        assertNull(shadowOf(back).getNextStartedActivity());
    }
}
