/*
 * Opens question 2's detail from the my-questions list using MyQuestionActivityTest's helpers. It
 * waits until the description loads, then checks the header fields and the single answer row.
 */
package com.cyritro.edu.feature.question.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.R;

import org.junit.Test;

/** J20: question detail (问答详情) with its answers. */
public class QuestionDetailActivityTest extends AppTest {

    @Test
    public void showsTheQuestionAskerTimeSchoolAndAnswers() {
        MyQuestionActivity mine = MyQuestionActivityTest.openMyQuestions();
        MyQuestionActivityTest.row(mine, "2").performClick();
        QuestionDetailActivity detail = startNext(mine, QuestionDetailActivity.class);
        // The description showing is the sign that the detail request has answered; the fields
        // after it are read at once.
        waitFor(() -> "连续驾驶多长时间需要休息？".equals(text(detail, R.id.tv_q_and_a_question_description)));
        assertEquals("问答详情", text(detail, R.id.tvTitle));
        assertEquals("张三", text(detail, R.id.tv_q_and_a_question_user_id));
        assertEquals("2026-11-05 08:30:00", text(detail, R.id.tv_q_and_a_question_time));
        assertEquals("城南职业培训学校", text(detail, R.id.tv_q_and_a_question_user_school));

        RecyclerView answers = detail.findViewById(R.id.rv_question_answers);
        // As in MyQuestionActivityTest.row, a manual layout at 1080 by 2000 binds the rows so that
        // position 0 has a view.
        answers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        answers.layout(0, 0, 1080, 2000);
        // Checking the count first means a missing answer fails here, not as a null view below.
        assertEquals(1, answers.getAdapter().getItemCount());
        View answer = answers.getLayoutManager().findViewByPosition(0);
        assertEquals("王老师", text(answer, R.id.tvAnswerName));
        assertEquals("城南职业培训学校", text(answer, R.id.tvSchool));
        assertEquals("2026-11-05 12:00:00", text(answer, R.id.tvTime));
        assertEquals("老师的回答：连续驾驶不得超过4小时，休息不少于20分钟。", text(answer, R.id.tvContent));
    }
}
