/*
 * Runs one exam attempt from start to finish. It opens the paper with the ExamQuestionActivityTest
 * helpers, answers its second question and submits. It then follows the ExamResultActivity that
 * submission starts and checks the header texts and the list of attempts. Last, it opens the same
 * paper again in review mode. Each step needs the activity that the step before it started, so the
 * calls must run in this order.
 */
package com.cyritro.edu.feature.exam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.R;

import java.util.Collections;

import app.network.api.ApiServiceHolder;

import org.junit.Test;

/** J34: the result screen after a submitted exam. */
public class ExamResultActivityTest extends AppTest {

    @Test
    public void resultShowsScoreAccuracyDurationFailTextAttemptsAndOpensThePaperForReview() {
        ExamQuestionActivity paper = ExamQuestionActivityTest.openPaper();
        // Tapping options 0, 1 and 3 of row 1 gives the choice that the review later reads back as
        // "ABD".
        ExamQuestionActivityTest.tap(ExamQuestionActivityTest.row(paper, 1), 0, 1, 3);
        paper.findViewById(R.id.btn_submit).performClick();
        // Submitting is asynchronous, so startNext would find no intent unless the paper has
        // started its next activity first.
        waitFor(() -> org.robolectric.Shadows.shadowOf(paper).peekNextStartedActivity() != null);
        ExamResultActivity result = startNext(paper, ExamResultActivity.class);
        // A filled adapter shows that the result request has returned, so the header texts below
        // are set by then.
        waitFor(() -> result.adapter.getData().size() > 0);
        View screen = result.getWindow().getDecorView();
        assertEquals("安全生产基础结业考试", text(screen, R.id.tvTitle));
        assertEquals("40", text(screen, R.id.tv_exam_result_score));
        assertEquals("100", text(screen, R.id.tv_exam_result_total_score));
        assertEquals("33%", text(screen, R.id.tv_exam_result_rate));
        // minutes since the attempt was opened, as the server counted them
        assertEquals(String.valueOf(await(ApiServiceHolder.getCrmService().getUserExamResult(Collections.singletonMap("user_exam_id", "201")))
                .getData().getData().getDuration()), text(screen, R.id.tv_exam_result_duration));
        assertEquals("很遗憾！您没有通过考试，再接再厉！", text(screen, R.id.tv_exam_result_tips));
        // every finished attempt of this exam, this one last
        RecyclerView attempts = result.findViewById(R.id.rv_base_list);
        int last = result.adapter.getData().size() - 1;
        // A fixed 1080x4000 size makes the RecyclerView bind rows under Robolectric; without
        // measure and layout, findViewByPosition returns null.
        attempts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        attempts.layout(0, 0, 1080, 4000);
        assertEquals("40", text(attempts.getLayoutManager().findViewByPosition(last), R.id.tv_score));

        result.findViewById(R.id.tv_exam_result_view_paper).performClick();
        // The view-paper button reopens ExamQuestionActivity, now as a review of the submitted
        // attempt.
        ExamQuestionActivity review = startNext(result, ExamQuestionActivity.class);
        assertFalse(review.isExam);
        // The review loads its questions asynchronously, so the test waits for all three before it
        // reads row 1.
        waitFor(() -> review.adapter.getData().size() == 3);
        View multiple = ExamQuestionActivityTest.row(review, 1);
        assertEquals("ABD", ExamQuestionActivityTest.chosen(multiple));
        assertEquals("A,B,D", text(multiple, R.id.tv_answer));
        assertEquals("答案分析：手机不属于劳动防护用品。", text(multiple, R.id.tv_analysis));
        // The answer and analysis panel is visible in review, while the chosen options stay as
        // they were submitted.
        assertEquals(View.VISIBLE, multiple.findViewById(R.id.lin_answer_analysis_layout).getVisibility());
    }
}
