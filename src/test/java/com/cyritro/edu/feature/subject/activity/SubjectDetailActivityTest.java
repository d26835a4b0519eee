/*
 * Opens course 2's detail screen from the course tab, reads its catalog, and checks what the
 * screen shows and which screen a tap starts. catalog measures and lays out the catalog list so
 * its rows exist as child views. firstText takes a row's first non-empty text as its name, and
 * rows and row build on both. next hands over the intent of the next activity the screen starts,
 * and the tests check its target class and extras. StudyFaceCameraActivityTest reuses openCourse2.
 */
package com.cyritro.edu.feature.subject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.R;
import com.cyritro.edu.exoplayer.ExoPlayerActivity;
import com.cyritro.edu.feature.home.fragment.SubjectFragment;
import com.cyritro.edu.feature.home.fragment.SubjectFragmentTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J22 course detail and J23 catalog lesson taps. */
public class SubjectDetailActivityTest extends AppTest {

    /** The detail of course 2 (face check per lesson; 201 learned, 202 last looked at, 203 locked) from the course tab. */
    static SubjectDetailActivity openCourse2() {
        SubjectFragment tab = SubjectFragmentTest.openCourses();
        // Index 1 is the second row of the course tab; tapping its option button starts the detail
        // screen.
        SubjectFragmentTest.row(tab, 1).findViewById(R.id.btn_option).performClick();
        SubjectDetailActivity detail = startNext(tab.requireActivity(), SubjectDetailActivity.class);
        // A non-empty course name is taken as the sign that the detail has loaded before any
        // assertions run.
        waitFor(() -> text(detail, R.id.tv_subject_name).length() > 0);
        return detail;
    }

    static RecyclerView catalog(SubjectDetailActivity detail) {
        RecyclerView list = detail.catalogFragment.getView().findViewById(R.id.rv_subject_catalog);
        // This is laid out again on each call, so the child views follow the list's latest data,
        // such as a chapter opened by a tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Searches depth-first with children in order. A TextView gives its text even when it is
     * empty, while inside a ViewGroup empty or null results are skipped, and a view with no text
     * anywhere gives null. Example: a row holding an empty TextView and then one reading 1.1 防御性驾驶
     * gives 1.1 防御性驾驶.
     */
    static String firstText(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null && !t.isEmpty()) {
                    return t;
                }
            }
        }
        return null;
    }

    static List<String> rows(SubjectDetailActivity detail) {
        RecyclerView list = catalog(detail);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // There is one entry per laid-out child, in screen order, and null for a row with no
            // text.
            out.add(firstText(list.getChildAt(i)));
        }
        return out;
    }

    static View row(SubjectDetailActivity detail, String name) {
        RecyclerView list = catalog(detail);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Calling equals on name keeps a null row text from matching or throwing.
            if (name.equals(firstText(list.getChildAt(i)))) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists every row name, to show what the catalog held instead.
        throw new AssertionError("no row " + name + " in " + rows(detail));
    }

    static Intent next(android.app.Activity a) {
        // peekNextStartedActivity leaves the intent queued and getNextStartedActivity removes it,
        // so each call to next consumes one started intent.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void detailShowsProgressIntroCatalogAndContinueGoesThroughFaceCheck() {
        SubjectDetailActivity detail = openCourse2();
        assertEquals("道路运输安全", text(detail, R.id.tv_subject_name));
        // Three lessons with one learned (201) give 1/3, shown as 33%.
        assertEquals("共3节课  已学33%", text(detail, R.id.tv_subject_study_situation));
        assertEquals("继续学习  1.2 疲劳驾驶的危害", text(detail, R.id.tv_subject_state_tips));
        assertEquals("继续学习", text(detail, R.id.btn_study));
        assertEquals("暂无简介", ((TextView) detail.introduceFragment.getView().findViewById(R.id.tv_introduce)).getText().toString());
        // the chapter of the last lesson is open
        assertEquals(Arrays.asList("第一章 安全驾驶", "1.1 防御性驾驶", "1.2 疲劳驾驶的危害", "1.3 恶劣天气行车"), rows(detail));

        // 1.3 is lesson 203, which is locked, so the tap gives this toast.
        row(detail, "1.3 恶劣天气行车").performClick();
        assertEquals("课程未解锁", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.btn_study).performClick();
        Intent check = next(detail);
        assertEquals(CameraActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("2", check.getStringExtra("jumpType"));
        assertEquals("202", check.getStringExtra("outLineId"));
        assertEquals("2", check.getStringExtra("courceId"));
        // The duration extra carries 01:10 for lesson 202, while the catalog tap on 201 below
        // carries 00:00.
        assertEquals("01:10", check.getStringExtra("duration"));
        assertTrue(check.getStringExtra("videoUrl").endsWith("lesson-202.mp4"));
        // getIntExtra's default of 0 would show up here if interval_face were missing.
        assertEquals(300, check.getIntExtra("interval_face", 0));
    }

    @Test
    public void catalogLessonTapOpensThePlayerOrTheFaceCheck() {
        // course 1 (no face check per lesson), as the passed face check of the course tab opens it
        CameraActivity camera = CameraActivityTest.openCourse1Check();
        SubjectDetailActivity detail = CameraActivityTest.passCheck(camera, SubjectDetailActivity.class);
        waitFor(() -> "安全生产基础".equals(text(detail, R.id.tv_subject_name)));
        if (!rows(detail).contains("1.1 安全生产法概述")) { // open unless another test's progress opened it
            row(detail, "第一章 安全生产法规").performClick();
        }
        row(detail, "1.1 安全生产法概述").performClick();
        Intent play = next(detail);
        // Course 1 goes straight to ExoPlayerActivity. Its keys are outlineId and courseId, unlike
        // the outLineId and courceId of the face-check intent.
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("1.1 安全生产法概述", play.getStringExtra("title"));
        assertEquals("101", play.getStringExtra("outlineId"));
        assertEquals("1", play.getStringExtra("courseId"));
        assertTrue(play.getStringExtra("videoUrl").endsWith("lesson-101.mp4"));

        // course 2 asks for the face check before the lesson plays
        SubjectDetailActivity face = openCourse2();
        row(face, "1.1 防御性驾驶").performClick();
        Intent check = next(face);
        assertEquals(CameraActivity.class.getName(), check.getComponent().getClassName());
        // A catalog tap gives the same jumpType as the Continue button above.
        assertEquals("2", check.getStringExtra("jumpType"));
        assertEquals("201", check.getStringExtra("outLineId"));
        assertEquals("00:00", check.getStringExtra("duration"));
    }
}
