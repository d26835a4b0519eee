/*
 * Tests the my-questions list reached from the question tab. openMyQuestions logs in, reads the
 * expected count from the API, opens the page and waits until the adapter holds that many rows.
 * row lays out the RecyclerView at a fixed size and returns the view for one question id. The test
 * checks the seeded rows, asks a new question through the dialog, expects it at the top, and
 * checks that clicking it starts the detail screen with its id; QuestionDetailActivityTest reuses
 * both helpers.
 */
package com.cyritro.edu.feature.question.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.R;
import com.cyritro.edu.entity.QuestionEntity;
import com.cyritro.edu.feature.home.activity.HomeActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.network.api.ApiServiceHolder;

/** J19: my questions (我的提问). */
public class MyQuestionActivityTest extends AppTest {

    /** 社区答疑 → 我的提问, logged in as 张三, with the list loaded. */
    static MyQuestionActivity openMyQuestions() {
        login("13800000001", "123456");
        // The count comes straight from the API before opening, so the wait below knows when the
        // list is complete instead of relying on a timer.
        int mine = fetch(ApiServiceHolder.getCrmService().getMyQuestions()).getTotalCount();
        HomeActivity home = openTab(3);
        home.questionFragment.getView().findViewById(R.id.lin_question_my_question_layout).performClick();
        MyQuestionActivity page = startNext(home, MyQuestionActivity.class);
        // the list opens with the refresh header's pull-down animation
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> page.questionAdapter.getData().size() == mine);
        return page;
    }

    /** The list row showing the question with this id, laid out as on screen. */
    static View row(MyQuestionActivity page, String questionId) {
        List<QuestionEntity> data = page.questionAdapter.getData();
        int pos = 0;
        // Linear search for the row position; an id missing from the data runs past the end and
        // throws IndexOutOfBoundsException.
        while (!questionId.equals(data.get(pos).getQuestion_id())) {
            pos++;
        }
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Measuring and laying out by hand at 1080 by 8000 pixels binds enough rows that
        // findViewByPosition returns a view rather than null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.getLayoutManager().findViewByPosition(pos);
    }

    @Test
    public void listsMyQuestionsTakesANewOneAndOpensADetail() {
        MyQuestionActivity page = openMyQuestions();
        assertEquals("我的提问", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        // Every listed question must belong to the logged-in user.
        for (QuestionEntity q : page.questionAdapter.getData()) {
            assertEquals("张三", q.getUser_name());
        }
        View seeded = row(page, "2");
        assertEquals("连续驾驶多长时间需要休息？", ((TextView) seeded.findViewById(R.id.tvTitle)).getText().toString());
        // The answer count reads as 回复(n); question 2 has one answer, which
        // QuestionDetailActivityTest then opens.
        assertEquals("回复(1)", text(seeded, R.id.tv_answer_count));

        int before = page.questionAdapter.getData().size();
        page.findViewById(R.id.tv_my_question_to_ask).performClick();
        assertTrue(page.questionDialog.isShowing());
        page.questionDialog.findViewById(R.id.tv_question_dialog_submit).performClick();
        // Submitting an empty question must be rejected with a toast.
        assertEquals("请输入提问内容", ShadowToast.getTextOfLatestToast());
        ((EditText) page.questionDialog.findViewById(R.id.et_question_dialog_content)).setText("考试可以补考几次？");
        page.questionDialog.findViewById(R.id.tv_question_dialog_submit).performClick();
        waitForToast("提交问题成功");
        // Waits for exactly one more row, then expects the new question at index 0, so new
        // questions are listed first.
        waitFor(() -> page.questionAdapter.getData().size() == before + 1);
        QuestionEntity asked = page.questionAdapter.getData().get(0);
        assertEquals("考试可以补考几次？", asked.getQuestion());

        // Calling row again lays the list out anew, so the newly added item gets a view.
        row(page, asked.getQuestion_id()).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The question id travels to the detail screen under key_question_id.
        assertEquals(asked.getQuestion_id(), detail.getStringExtra("key_question_id"));
    }
}
