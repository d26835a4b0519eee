/*
 * Opens StudyFaceCameraActivity over course 2's detail screen twice. The first time,
 * CameraActivityTest.countDown runs three seconds, the photo passes and only the check screen
 * finishes. The second time, back finishes the detail screen as well. After that screen is
 * destroyed, running the countdown leaves the camera helper with no listener.
 */
package com.cyritro.edu.feature.subject.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cyritro.edu.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J27: the face check during study (nothing in the app starts it yet: opened by intent). */
public class StudyFaceCameraActivityTest extends AppTest {

    @Test
    public void photoIsVerifiedAndBackClosesTheCourseDetail() {
        SubjectDetailActivity detail = SubjectDetailActivityTest.openCourse2();
        Intent intent = new Intent(detail, StudyFaceCameraActivity.class)
                .putExtra("outLineId", "202").putExtra("courceId", "2");
        StudyFaceCameraActivity check = Robolectric.buildActivity(StudyFaceCameraActivity.class, intent).setup().get();
        CameraActivityTest.countDown(check, 3);
        waitForToast("验证通过，开始上课");
        assertTrue(check.isFinishing());
        assertFalse(detail.isFinishing());

        ActivityController<StudyFaceCameraActivity> screen = Robolectric.buildActivity(StudyFaceCameraActivity.class, intent).setup();
        StudyFaceCameraActivity again = screen.get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertTrue(detail.isFinishing());
        // the countdown ends with the screen: no photo is taken
        screen.pause().stop().destroy();
        CameraActivityTest.countDown(again, 3);
        assertNull(again.mCamera2Helper.listener);
    }
}
