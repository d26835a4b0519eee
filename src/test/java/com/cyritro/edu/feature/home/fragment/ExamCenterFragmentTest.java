/*
 * Gives public static helpers, used by other tests as well, that reach the exam tab of
 * HomeActivity and each of its sub-tab pages, and one test built on them. The flow is openExamTab,
 * then loadSubTab for a page, then firstRow or openSubTab for that page's first row. Clicks only
 * post work, so each helper idles the main looper or waits on a condition before it reads views.
 * The test checks the logged-out prompt, logs in, opens home again and reads the one row of each
 * of the four sub-tabs.
 */
package com.cyritro.edu.feature.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.R;
import com.cyritro.edu.feature.exam.fragment.ExamFragment;
import com.cyritro.edu.feature.home.activity.HomeActivity;
import com.cyritro.edu.feature.login.activity.LoginActivity;
import com.flyco.tablayout.CommonTabLayout;

import java.time.Duration;

import org.junit.Test;

/** J31: the exam tab (考试) and its four sub-tabs. */
public class ExamCenterFragmentTest extends AppTest {

    /** Opens home as the launcher does, taps the 考试 tab and lets its pager get its pages. */
    public static ExamCenterFragment openExamTab(HomeActivity home) {
        // Idling 100 ms first lets home attach its tab layout and fragments, so the tap below
        // lands on a real tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        CommonTabLayout tabs = home.findViewById(R.id.home_tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        // 300 ms lets the tab switch and the pager create its sub-tab pages before
        // home.examCenterFragment is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return home.examCenterFragment;
    }

    /** Taps sub-tab i (未开考, 考试中, 已通过, 未通过) and waits for its first page. */
    public static ExamFragment loadSubTab(ExamCenterFragment exam, int i) {
        // This only works after openExamTab, because getView() is null until the fragment is
        // shown.
        CommonTabLayout tabs = exam.getView().findViewById(R.id.exam_tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
        // exam.fragments uses the same indexes as the sub-tabs, so index i is the page just
        // tapped.
        ExamFragment page = (ExamFragment) exam.fragments.get(i);
        // The page counter moves above 1 only after a load, so an adapter together with page > 1
        // means the first page has arrived.
        waitFor(() -> page.examAdapter != null && page.page > 1);
        return page;
    }

    /**
     * This returns the row at position 0 after a fixed 1080x4000 layout, or null when the list is
     * empty.
     */
    public static View firstRow(ExamFragment page) {
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(0);
    }

    /** The one row of sub-tab i. */
    public static View openSubTab(ExamCenterFragment exam, int i) {
        ExamFragment page = loadSubTab(exam, i);
        // Each sub-tab is expected to hold exactly one exam, so a different count fails here
        // instead of showing up later as a wrong row.
        assertEquals(1, page.examAdapter.getData().size());
        return firstRow(page);
    }

    @Test
    public void examTabPromptsLoginThenListsEachTypeWithAttemptsLeftOrFinalScore() {
        HomeActivity home = openHome();
        ExamCenterFragment exam = openExamTab(home);
        assertEquals(View.VISIBLE, exam.getView().findViewById(R.id.lin_exam_no_login).getVisibility());
        assertEquals(View.GONE, exam.getView().findViewById(R.id.lin_exam_content_layout).getVisibility());
        exam.getView().findViewById(R.id.btn_exam_login).performClick();
        // While logged out, the login button only starts LoginActivity; the fragment itself does
        // not change.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        login("13800000001", "123456");
        // Home is opened again after login so the fragment reads the new login state and shows
        // content instead of the prompt.
        exam = openExamTab(openHome());
        assertEquals(View.VISIBLE, exam.getView().findViewById(R.id.lin_exam_content_layout).getVisibility());
        View notTaken = openSubTab(exam, 0);
        assertEquals("安全生产基础结业考试", text(notTaken, R.id.tv_exam_subject_name));
        assertEquals("所属课程：安全生产基础", text(notTaken, R.id.tv_exam_belong));
        assertEquals("考试时间：2026-01-01 00:00:00~2099-12-31 23:59:59", text(notTaken, R.id.tv_exam_date));
        // For exams not yet finished, tv_test_times shows the attempts left, e.g. 3 here and 2 for
        // the exam in progress.
        assertEquals("可考次数：3", text(notTaken, R.id.tv_test_times));
        assertEquals(View.VISIBLE, notTaken.findViewById(R.id.btn_option).getVisibility());
        View taking = openSubTab(exam, 1);
        assertEquals("道路运输安全月考", text(taking, R.id.tv_exam_subject_name));
        assertEquals("可考次数：2", text(taking, R.id.tv_test_times));
        View passed = openSubTab(exam, 2);
        assertEquals("消防安全知识测验", text(passed, R.id.tv_exam_subject_name));
        // The same tv_test_times view shows the final score on the passed and failed sub-tabs.
        assertEquals("最终得分：100", text(passed, R.id.tv_test_times));
        assertEquals(View.VISIBLE, passed.findViewById(R.id.tv_exam_passed).getVisibility());
        // A passed exam shows its badge and hides the option button that the not-taken row shows.
        assertEquals(View.GONE, passed.findViewById(R.id.btn_option).getVisibility());
        View failed = openSubTab(exam, 3);
        assertEquals("危险化学品管理考试", text(failed, R.id.tv_exam_subject_name));
        assertEquals("最终得分：0", text(failed, R.id.tv_test_times));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.tv_exam_unpassed).getVisibility());
    }
}
