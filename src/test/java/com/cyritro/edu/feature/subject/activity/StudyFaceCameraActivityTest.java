package com.cyritro.edu.feature.subject.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cyritro.edu.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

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

        StudyFaceCameraActivity again = Robolectric.buildActivity(StudyFaceCameraActivity.class, intent).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertTrue(detail.isFinishing());
    }
}
