/*
 * Exercises the exam paper screen. openPaper takes the second seed user from the exam tab, through
 * the detail screen and a passed face check, to a three-question paper. row, tap and chosen lay
 * the list out by hand, tap option tags and read back the letters drawn as selected. One test
 * answers and submits, checking rebound rows, the score and the answers the server saved. Another
 * opens the image viewer from a question image and closes it with back. The third reviews the
 * first user's finished attempts for answer colours, locked options and a hidden start button.
 */
package com.cyritro.edu.feature.exam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.StateListDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.R;
import com.cyritro.edu.entity.ExamInfo;
import com.cyritro.edu.entity.ExamQuestionItemEntity;
import com.cyritro.edu.feature.exam.fragment.ExamFragment;
import com.cyritro.edu.feature.home.fragment.ExamCenterFragment;
import com.cyritro.edu.feature.home.fragment.ExamCenterFragmentTest;
import com.cyritro.edu.feature.subject.activity.CameraActivity;
import com.hhl.library.FlowTagLayout;

import java.util.Collections;
import java.util.List;

import app.network.api.ApiServiceHolder;
import app.subject.detail.CameraResultRunnable;

import org.junit.Test;

/** J33 (taking an exam), J35 (question images) and the answer rules they rest on. */
public class ExamQuestionActivityTest extends AppTest {

    /**
     * The second seed user's exam (201, exam 1: single, multiple and true/false questions; three
     * attempts) from the exam tab through its detail and the face check, whose pass runs the app's
     * own follow-up (goExam, then the exam screen). Tests that submit keep under 60 points, so the
     * exam stays open for the others whatever their order.
     */
    static ExamQuestionActivity openPaper() {
        login("13800000002", "abc123");
        ExamCenterFragment exam = ExamCenterFragmentTest.openExamTab(openHome());
        // not taken yet, or already tried by another test
        ExamFragment notTaken = ExamCenterFragmentTest.loadSubTab(exam, 0);
        // Once another test has submitted, the not-taken sub-tab is empty, and the exam is found
        // under sub-tab 1 instead; this keeps the tests independent of their order.
        View row = notTaken.examAdapter.getData().isEmpty()
                ? ExamCenterFragmentTest.firstRow(ExamCenterFragmentTest.loadSubTab(exam, 1))
                : ExamCenterFragmentTest.firstRow(notTaken);
        // Only the row's option button starts the detail screen, so the tap targets that button
        // rather than the row.
        row.findViewById(R.id.btn_option).performClick();
        ExamDetailActivity detail = startNext(exam.requireActivity(), ExamDetailActivity.class);
        waitFor(() -> detail.examInfo != null);
        detail.findViewById(R.id.tv_exam_detail_start).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        CameraActivity camera = startNext(detail, CameraActivity.class);
        // Running the camera's result callback directly replaces a real capture. The wait that
        // follows covers the request the callback makes before the paper is started.
        new CameraResultRunnable(camera).run();
        waitFor(() -> shadowOf(camera).peekNextStartedActivity() != null);
        ExamQuestionActivity paper = startNext(camera, ExamQuestionActivity.class);
        // The paper is ready only once all three questions are in the adapter.
        waitFor(() -> paper.adapter.getData().size() == 3);
        return paper;
    }

    static View row(Activity activity, int i) {
        RecyclerView list = activity.findViewById(R.id.rv_base_list);
        // The layout is taller than in the detail test, at 1080x8000, so every question row,
        // including its images, is laid out and can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.getLayoutManager().findViewByPosition(i);
    }

    /**
     * Option indexes are zero-based in display order (0 is A). Taps happen in the order given, and
     * a repeated index taps the same option again.
     */
    static void tap(View row, int... options) {
        FlowTagLayout layout = row.findViewById(R.id.ftl_answer_option_layout);
        for (int i : options) {
            layout.getChildAt(i).performClick();
        }
    }

    /** The letters of the options drawn as chosen: the letter's background shows its selected item. */
    static String chosen(View row) {
        // A letter counts as chosen when the drawable its background currently shows is the item
        // for state_selected. For example, with the selected item at index 0, a letter whose
        // current drawable is item 0 is appended.
        FlowTagLayout layout = row.findViewById(R.id.ftl_answer_option_layout);
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < layout.getChildCount(); i++) {
            TextView letter = layout.getChildAt(i).findViewById(R.id.tag);
            StateListDrawable background = (StateListDrawable) letter.getBackground();
            int selectedItem = background.findStateDrawableIndex(new int[] {android.R.attr.state_selected});
            if (background.getCurrent() == background.getStateDrawable(selectedItem)) {
                letters.append(letter.getText());
            }
        }
        return letters.toString();
    }

    /**
     * Reads the paper stored for an attempt through the API; the assertions take its list in
     * question order.
     */
    static List<ExamQuestionItemEntity> savedAnswers(String userExamId) {
        // The attempt id comes from the exam result rather than the paper screen, so the test
        // checks what the server actually saved.
        return await(ApiServiceHolder.getCrmService().getExamPaper(userExamId)).getData().getList();
    }

    @Test
    public void takingAnExamKeepsOneAnswerPerQuestionAndSubmitScoresIt() {
        ExamQuestionActivity paper = openPaper();
        assertEquals(View.VISIBLE, paper.findViewById(R.id.btn_submit).getVisibility());
        View single = row(paper, 0);
        assertEquals("单选题", text(single, R.id.tv_question_tag));
        assertTrue(text(single, R.id.tv_exam_question).contains("安全帽的主要作用是什么？"));
        assertEquals(View.GONE, single.findViewById(R.id.lin_answer_analysis_layout).getVisibility());
        // B and then A on a single-choice question must leave only A.
        tap(single, 1, 0);
        assertEquals("A", chosen(single));
        View multiple = row(paper, 1);
        assertEquals("多选题", text(multiple, R.id.tv_question_tag));
        // A, B and D are tapped, then B again; the test expects the second tap to clear B and
        // leave "AD".
        tap(multiple, 0, 1, 3, 1);
        assertEquals("AD", chosen(multiple));
        View trueFalse = row(paper, 2);
        assertEquals("判断题", text(trueFalse, R.id.tv_question_tag));
        // A is tapped twice and then B; only B may remain on the true/false question.
        tap(trueFalse, 0, 0, 1);
        // rows bound again (scrolled back) show each question's own answer
        paper.adapter.notifyDataSetChanged();
        assertEquals("A", chosen(row(paper, 0)));
        assertEquals("AD", chosen(row(paper, 1)));
        assertEquals("B", chosen(row(paper, 2)));

        paper.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> shadowOf(paper).peekNextStartedActivity() != null);
        // Submitting starts the next screen with exam id "201", and the paper itself finishes.
        assertEquals("201", shadowOf(paper).getNextStartedActivity().getStringExtra("exam_id"));
        assertTrue(paper.isFinishing());
        // the server scored this attempt from one answer per question: only the single choice is right
        ExamInfo result = await(ApiServiceHolder.getCrmService().getUserExamResult(Collections.singletonMap("user_exam_id", "201")))
                .getData().getData();
        // A score of 40 stays under the pass mark of 60, which keeps the exam open for the other
        // tests.
        assertEquals(Integer.valueOf(40), result.getScore());
        List<ExamQuestionItemEntity> saved = savedAnswers(result.getUser_exam_id());
        assertEquals("A", saved.get(0).getUser_answer());
        // Saved multiple-choice answers are the letters joined with no separator.
        assertEquals("AD", saved.get(1).getUser_answer());
        assertEquals("B", saved.get(2).getUser_answer());
    }

    @Test
    public void tappingAQuestionImageOpensTheViewerAtItAndBackClosesIt() {
        ExamQuestionActivity paper = openPaper();
        // The second image's label is read first, to confirm that index 1 is the image tapped
        // next.
        ViewGroup images = row(paper, 0).findViewById(R.id.ball_question_img_list);
        assertEquals("图2", ((TextView) images.getChildAt(1).findViewById(R.id.tv_number)).getText().toString());
        ViewGroup decor = (ViewGroup) paper.getWindow().getDecorView();
        // The viewer is added as a new child of the window's decor view, so the child count before
        // the tap marks where it will appear.
        int before = decor.getChildCount();
        images.getChildAt(1).findViewById(R.id.rl_layout).performClick();
        waitFor(() -> decor.getChildCount() == before + 1);
        ViewGroup viewer = (ViewGroup) decor.getChildAt(before);
        // The viewer's first child is the pager and its second is the dot indicator.
        ViewPager pager = (ViewPager) viewer.getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        // The pager opens on the tapped image, the second of the question's two images.
        assertEquals(1, pager.getCurrentItem());
        // the indicator: one dot a picture, the shown one lit
        ViewGroup dots = (ViewGroup) viewer.getChildAt(1);
        assertEquals(2, dots.getChildCount());
        assertEquals(android.graphics.Color.WHITE,
                ((android.graphics.drawable.GradientDrawable) dots.getChildAt(1).getBackground()).getColor().getDefaultColor());

        // Back is sent as a down and an up key event. The viewer must take it, so the decor loses
        // the viewer while the activity does not finish.
        paper.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        paper.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(before, decor.getChildCount());
        assertFalse(paper.isFinishing());
    }

    @Test
    public void reviewMarksAQuestionRightOnlyWhenItsLettersMatchTheKeyAndNoAttemptsLeftHidesStart() {
        login("13800000001", "123456");
        ExamCenterFragment exam = ExamCenterFragmentTest.openExamTab(openHome());
        Activity home = exam.requireActivity();
        // Colours are read from app resources so the test follows the theme values rather than
        // fixed numbers.
        int green = ContextCompat.getColor(home, R.color.colorWordGreen);
        int red = ContextCompat.getColor(home, R.color.colorWordWrong);

        // passed: the multiple choice "AC" against the key "A,C" is right
        ExamCenterFragmentTest.openSubTab(exam, 2).performClick();
        ExamDetailActivity passed = startNext(home, ExamDetailActivity.class);
        waitFor(() -> passed.examInfo != null);
        assertEquals(View.GONE, passed.findViewById(R.id.tv_exam_detail_start).getVisibility());
        passed.findViewById(R.id.tv_view_test_paper).performClick();
        ExamQuestionActivity review = startNext(passed, ExamQuestionActivity.class);
        // This review paper has two questions.
        waitFor(() -> review.adapter.getData().size() == 2);
        // In review the submit button is hidden.
        assertEquals(View.GONE, review.findViewById(R.id.btn_submit).getVisibility());
        View multiple = row(review, 1);
        assertEquals("AC", chosen(multiple));
        // The key is shown with a comma while the chosen letters have none; the test expects "AC"
        // to count as right against "A,C".
        assertEquals("A,C", text(multiple, R.id.tv_answer));
        assertEquals("答案分析：泡沫灭火器导电，不能用于带电火灾。", text(multiple, R.id.tv_analysis));
        assertEquals(View.VISIBLE, multiple.findViewById(R.id.lin_answer_analysis_layout).getVisibility());
        FlowTagLayout options = multiple.findViewById(R.id.ftl_answer_option_layout);
        assertEquals(green, ((TextView) options.getChildAt(1).findViewById(R.id.desc)).getCurrentTextColor());
        // Tapping an option in review must not change the recorded answer.
        tap(multiple, 1);
        assertEquals("AC", chosen(multiple));

        // failed with no attempts left: no start, "C" against "A" is wrong
        ExamCenterFragmentTest.openSubTab(exam, 3).performClick();
        ExamDetailActivity failed = startNext(home, ExamDetailActivity.class);
        waitFor(() -> failed.examInfo != null);
        assertEquals("可考次数：0", text(failed, R.id.tv_exam_detail_limit_time));
        assertEquals(View.GONE, failed.findViewById(R.id.tv_exam_detail_start).getVisibility());
        failed.findViewById(R.id.tv_view_test_paper).performClick();
        ExamQuestionActivity wrong = startNext(failed, ExamQuestionActivity.class);
        waitFor(() -> wrong.adapter.getData().size() == 1);
        View single = row(wrong, 0);
        assertEquals("C", chosen(single));
        options = single.findViewById(R.id.ftl_answer_option_layout);
        // The first option's description is drawn in the wrong colour because the single-choice
        // answer C differs from the key A.
        assertEquals(red, ((TextView) options.getChildAt(0).findViewById(R.id.desc)).getCurrentTextColor());
    }
}
