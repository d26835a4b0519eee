/*
 * Checks the course tab: the login prompt for a guest, and for the first seed user the two courses
 * with their tags, progress text, button labels, banner and where each button leads. openCourses
 * and row are public helpers that log in, wait for the list and lay out rows so other tests can
 * read them. buttonTextFollowsProgress swaps the adapter data for made-up rows to check how the
 * button label depends on the study value.
 */
package com.cyritro.edu.feature.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.R;
import com.cyritro.edu.entity.SubjectItemEntity;
import com.cyritro.edu.feature.home.activity.HomeActivity;
import com.cyritro.edu.feature.login.activity.LoginActivity;
import com.cyritro.edu.feature.subject.activity.CameraActivity;
import com.cyritro.edu.feature.subject.activity.SubjectDetailActivity;
import com.google.gson.Gson;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** J21: the course tab (课程中心). Course 2 of the first seed user is touched by no other test's progress. */
public class SubjectFragmentTest extends AppTest {

    /** The course tab of home, logged in as the first seed user, with its list loaded. */
    public static SubjectFragment openCourses() {
        // The adapter is null until the tab builds it, so the wait checks it first; two rows is
        // the whole course list of this user.
        login("13800000001", "123456");
        SubjectFragment tab = openTab(1).subjectFragment;
        waitFor(() -> tab.adapter != null && tab.adapter.getData().size() == 2);
        return tab;
    }

    /** Row i of the course list, laid out. */
    public static View row(SubjectFragment tab, int i) {
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        // The list is measured and laid out at a fixed 1080 by 4000 pixels, because
        // findViewByPosition only returns rows that have been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(i);
    }

    @Test
    public void courseTabPromptsLoginThenListsMyCoursesWithProgressBannerAndButtons() {
        HomeActivity out = openTab(1);
        View prompt = out.subjectFragment.getView().findViewById(R.id.lin_no_login_layout);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        out.subjectFragment.getView().findViewById(R.id.btn_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        SubjectFragment tab = openCourses();
        HomeActivity home = (HomeActivity) tab.requireActivity();
        assertEquals(View.GONE, tab.getView().findViewById(R.id.lin_no_login_layout).getVisibility());
        View first = row(tab, 0);
        assertEquals("安全生产基础", text(first, R.id.tv_subject_name));
        assertEquals("普通课程", text(first, R.id.iv_study_tag));
        View second = row(tab, 1);
        assertEquals("道路运输安全", text(second, R.id.tv_subject_name));
        assertEquals("一课一验", text(second, R.id.iv_study_tag));
        // This text is fixed because no other test changes the progress of course 2.
        assertEquals("共3节课 已学33%", text(second, R.id.tv_subject_state));
        assertEquals("继续学习", text(second, R.id.btn_option));
        // both courses are the whole total: pulling up loads nothing more
        assertFalse(tab.getRefreshLayout().autoLoadMore());
        assertEquals(2, tab.adapter.getData().size());
        // the banner shows the courses of the base info saved at home start
        Banner banner = tab.getView().findViewById(R.id.subject_page_banner);
        // The banner is filled once its first child holds views, so the wait checks both levels.
        waitFor(() -> banner.getChildCount() > 0 && ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0);

        // face_type "0" goes through the face check with route "1", the other course to its detail
        first.findViewById(R.id.btn_option).performClick();
        Intent check = shadowOf(home).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), check.getComponent().getClassName());
        // The face check gets the route "1" and the course id under the key "courceId".
        assertEquals("1", check.getStringExtra("jumpType"));
        assertEquals("1", check.getStringExtra("courceId"));
        second.findViewById(R.id.btn_option).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(SubjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("subId"));
    }

    @Test
    public void buttonTextFollowsProgress() {
        SubjectFragment tab = openCourses();
        // Each study value is paired with its expected label: null and "0" give "开始学习", "1" and
        // "99" give "继续学习", and "100" gives "复习课程".
        String[] study = {null, "0", "1", "99", "100"};
        String[] expected = {"开始学习", "开始学习", "继续学习", "继续学习", "复习课程"};
        List<SubjectItemEntity> list = new ArrayList<>();
        for (String s : study) {
            // study is written as a JSON null or as a quoted string, so the null case reaches the
            // entity as a real null.
            list.add(new Gson().fromJson("{\"id\":\"9\",\"name\":\"n\",\"face_type\":\"0\",\"outLineAll\":\"4\",\"study\":"
                    + (s == null ? "null" : "\"" + s + "\"") + "}", SubjectItemEntity.class));
        }
        tab.adapter.replaceData(list);
        for (int i = 0; i < study.length; i++) {
            // The study value is the assertion message, so a failure names the case that broke.
            assertEquals(study[i], expected[i], text(row(tab, i), R.id.btn_option));
        }
    }
}
