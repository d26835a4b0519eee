/*
 * Checks the exam detail screen reached from the exam tab. openDetail logs in the first seed user,
 * taps the one row of a sub-tab and waits until the screen holds its exam info. The test then
 * checks the labelled info lines, the past-attempt list and the two activities the screen can
 * start: the paper review and the face check.
 */
package com.cyritro.edu.feature.exam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.R;
import com.cyritro.edu.feature.home.fragment.ExamCenterFragment;
import com.cyritro.edu.feature.home.fragment.ExamCenterFragmentTest;
import com.cyritro.edu.feature.subject.activity.CameraActivity;

import org.junit.Test;

/** J32: the exam detail screen. */
public class ExamDetailActivityTest extends AppTest {

    /** Logs in 张三, opens the exam tab and taps the one row of sub-tab i. */
    static ExamDetailActivity openDetail(int subTab) {
        login("13800000001", "123456");
        ExamCenterFragment exam = ExamCenterFragmentTest.openExamTab(openHome());
        ExamCenterFragmentTest.openSubTab(exam, subTab).performClick();
        ExamDetailActivity detail = startNext(exam.requireActivity(), ExamDetailActivity.class);
        // examInfo is set once the detail request answers, so waiting on it avoids reading labels
        // that are still empty.
        waitFor(() -> detail.examInfo != null);
        return detail;
    }

    static View row(RecyclerView list, int i) {
        // The list is measured and laid out by hand at 1080x4000, so that its layout manager
        // creates rows; findViewByPosition returns null for a row that was not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(i);
    }

    @Test
    public void detailShowsInfoAndPastAttemptsAndStartsTheFaceCheck() {
        ExamDetailActivity detail = openDetail(1);
        assertEquals("道路运输安全月考", text(detail, R.id.tvTitle));
        assertEquals("考试时间：2026-01-01 00:00:00~2099-12-31 23:59:59", text(detail, R.id.tv_exam_detail_exam_date));
        assertEquals("考试时长：20分钟", text(detail, R.id.tv_exam_detail_answer_time));
        assertEquals("可考次数：2", text(detail, R.id.tv_exam_detail_limit_time));
        assertEquals("及格分数：60/100", text(detail, R.id.tv_exam_detail_passing_score));
        assertEquals("考试时长20分钟，60分及格。", text(detail, R.id.tv_exam_detail_exam_tips));
        // The view-paper button is hidden on this exam.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_view_test_paper).getVisibility());

        // the failed attempt: score and start time; a tap reviews that attempt's paper
        View attempt = row(detail.findViewById(R.id.rv_exam_history), 0);
        assertEquals("0", text(attempt, R.id.tv_score));
        assertEquals("2026-11-02 10:00:00", text(attempt, R.id.tv_exam_time_tips));
        attempt.performClick();
        // getNextStartedActivity consumes the intent, so the later check reads only what the start
        // button sends.
        Intent review = shadowOf(detail).getNextStartedActivity();
        assertEquals(ExamQuestionActivity.class.getName(), review.getComponent().getClassName());
        // The default passed is true, so a missing extra fails as well: the review must be opened
        // explicitly as not an exam.
        assertFalse(review.getBooleanExtra("is_exam", true));

        detail.findViewById(R.id.tv_exam_detail_start).performClick();
        // The start button's intent is sent only after an answer, so the test polls with peek,
        // which leaves the intent in place.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent check = shadowOf(detail).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("4", check.getStringExtra("jumpType"));
        assertEquals("4", check.getStringExtra("type"));
        // The face check receives the attempt id "102" next to the two type extras.
        assertEquals("102", check.getStringExtra("userExamId"));
    }
}
