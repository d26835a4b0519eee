/*
 * Checks the Q&A tab against the test server: a guest sees a login prompt, and a logged-in user
 * sees the same first page that a direct API call returns. It also covers asking a question
 * through the input dialog and paging. Expected values come from firstPage, which asks the service
 * directly, so the assertions follow whatever the server holds. The helpers share the main looper:
 * ask, pullUp and the waits all run queued work there before each assertion.
 */
package com.cyritro.edu.feature.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.R;
import com.cyritro.edu.entity.QuestionEntity;
import com.cyritro.edu.entity.SaveQuestionEntity;
import com.cyritro.edu.feature.home.activity.HomeActivity;
import com.cyritro.edu.feature.login.activity.LoginActivity;
import com.cyritro.edu.net.entity.PageListBean;

import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.network.api.ApiServiceHolder;

/** J18: the Q&A tab (社区答疑) and its paging. */
public class QuestionFragmentTest extends AppTest {

    /**
     * Page 1 with size 15, the same page the tab loads, so its list, its total and its my_question
     * count can be compared with the tab.
     */
    private static PageListBean<QuestionEntity> firstPage() {
        Map<String, Integer> params = new HashMap<>();
        params.put("page", 1);
        params.put("size", 15);
        return fetch(ApiServiceHolder.getCrmService().getQuestionList(params));
    }

    /**
     * Reads the counter label, which shows "去登录" for a guest and the user's question count once
     * logged in.
     */
    private static String count(QuestionFragment tab) {
        return ((TextView) tab.getView().findViewById(R.id.tv_my_question_count)).getText().toString();
    }

    private static void ask(QuestionFragment tab, String text) {
        tab.getView().findViewById(R.id.tv_question_to_ask).performClick();
        assertTrue(tab.inputDialog.isShowing());
        // Runs the queued layout work so the dialog window has its real width before that width is
        // compared with three quarters of the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab.inputDialog.getWindow().getDecorView().getWidth() > tab.getResources().getDisplayMetrics().widthPixels * 3 / 4);
        ((EditText) tab.inputDialog.findViewById(R.id.et_question_dialog_content)).setText(text);
        tab.inputDialog.findViewById(R.id.tv_question_dialog_submit).performClick();
    }

    /**
     * Pulls the list up as a user does, a moment after the list shows: the tab asks for page 1 on
     * resume and again when shown, so a second answer may still be on its way. The footer starts
     * only while load-more is enabled.
     */
    private static boolean pullUp(QuestionFragment tab) {
        // Waits a full second of wall time so that the second answer for page 1 (one from resume,
        // one from being shown) lands before the pull, and cannot replace the rows that load-more
        // appended.
        long moment = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > moment);
        boolean started = tab.getRefreshLayout().autoLoadMore();
        // Thirty steps of 100 ms give the main looper three seconds for the load-more answer and
        // the footer to finish.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return started;
    }

    @Test
    public void qaTabPromptsLoginThenListsAndTakesAQuestion() {
        HomeActivity home = openTab(3);
        QuestionFragment guest = home.questionFragment;
        assertEquals(View.VISIBLE, guest.getView().findViewById(R.id.lin_question_no_login_layout).getVisibility());
        assertEquals("去登录", count(guest));
        guest.getView().findViewById(R.id.tv_question_to_ask).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        login("13800000001", "123456");
        PageListBean<QuestionEntity> page = firstPage();
        QuestionFragment tab = openTab(3).questionFragment;
        // The tab has loaded once its row count matches the page fetched directly.
        waitFor(() -> tab.questionAdapter.getData().size() == page.getList().size());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.lin_question_no_login_layout).getVisibility());
        assertEquals(page.getMy_question(), count(tab));
        assertEquals(page.getList().get(0).getQuestion(), tab.questionAdapter.getData().get(0).getQuestion());

        ask(tab, "");
        assertEquals("请输入提问内容", ShadowToast.getTextOfLatestToast());
        ask(tab, "安全帽多久需要更换？");
        waitForToast("提交问题成功");
        waitFor(() -> "安全帽多久需要更换？".equals(tab.questionAdapter.getData().get(0).getQuestion()));
        assertFalse(tab.inputDialog.isShowing());
        // The counter grows by one, for example "4" becomes "5"; parseInt needs my_question to be
        // a plain number.
        assertEquals(String.valueOf(Integer.parseInt(page.getMy_question()) + 1), count(tab));
    }

    @Test
    public void loadMoreStopsAtTheTotalAndAReloadStartsAgainAtPageOne() {
        login("13800000002", "abc123");
        // Adds questions as the second user until the total reaches 17, so there is more than one
        // page of 15. For example, a total of 12 saves five (i = 12 to 16); a total of 17 or more
        // saves none.
        for (int i = firstPage().getTotalCount(); i < 17; i++) {
            fetch(ApiServiceHolder.getCrmService().saveQuestion(new SaveQuestionEntity("分页提问" + i)));
        }
        login("13800000001", "123456");
        // The total is read as the first user, who then opens the tab.
        int total = firstPage().getTotalCount();
        QuestionFragment tab = openTab(3).questionFragment;
        waitFor(() -> tab.questionAdapter.getData().size() == 15);
        // The first pull starts because 15 rows is less than the total; the second returns false
        // because load-more is off once every row is shown.
        assertTrue(pullUp(tab));
        waitFor(() -> tab.questionAdapter.getData().size() == total);
        assertFalse(pullUp(tab));
        assertEquals(total, tab.questionAdapter.getData().size());

        // asking after a load-more reloads page 1 in place, and paging starts again from page 2
        ask(tab, "分页之后的提问");
        waitForToast("提交问题成功");
        waitFor(() -> "分页之后的提问".equals(tab.questionAdapter.getData().get(0).getQuestion()));
        // Gives any late page-1 answer time to land, so the row count checked next is settled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Exactly 15 rows means the reload replaced the list rather than adding to it.
        assertEquals(15, tab.questionAdapter.getData().size());
        assertTrue(pullUp(tab));
        waitFor(() -> tab.questionAdapter.getData().size() == total + 1);
        // Question ids go into a set: a row repeated by paging after the reload would make the set
        // smaller than total + 1.
        HashSet<String> ids = new HashSet<>();
        List<QuestionEntity> rows = tab.questionAdapter.getData();
        rows.forEach(q -> ids.add(q.getQuestion_id()));
        assertEquals(total + 1, ids.size());
    }
}
