package com.cyritro.edu.feature.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.R;
import com.cyritro.edu.feature.home.activity.HomeActivity;
import com.cyritro.edu.feature.login.activity.LoginActivity;
import com.cyritro.edu.feature.subject.activity.CameraActivity;
import com.cyritro.edu.feature.subject.activity.SubjectDetailActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.youth.banner.Banner;

import java.time.Duration;

import org.junit.Test;

/** J21: the course tab (课程中心). */
public class SubjectFragmentTest extends AppTest {

    /** Opens home as the launcher does and taps the 课程中心 tab. */
    static SubjectFragment openCourseTab(HomeActivity home) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        CommonTabLayout tabs = home.findViewById(R.id.home_tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home.subjectFragment;
    }

    static View row(SubjectFragment tab, int i) {
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(i);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void courseTabPromptsLoginThenListsMyCoursesWithProgressAndButtons() {
        HomeActivity home = openHome();
        SubjectFragment tab = openCourseTab(home);
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.lin_no_login_layout).getVisibility());
        tab.getView().findViewById(R.id.btn_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        login("13800000001", "123456");
        home = openHome();
        tab = openCourseTab(home);
        SubjectFragment t = tab;
        waitFor(() -> t.adapter.getData().size() == 2);
        assertEquals(View.GONE, tab.getView().findViewById(R.id.lin_no_login_layout).getVisibility());
        View first = row(tab, 0);
        assertEquals("安全生产基础", text(first, R.id.tv_subject_name));
        assertEquals("普通课程", text(first, R.id.iv_study_tag));
        assertEquals("共4节课 已学0%", text(first, R.id.tv_subject_state));
        assertEquals("开始学习", text(first, R.id.btn_option));
        View second = row(tab, 1);
        assertEquals("一课一验", text(second, R.id.iv_study_tag));
        assertEquals("共3节课 已学33%", text(second, R.id.tv_subject_state));
        assertEquals("继续学习", text(second, R.id.btn_option));
        // banner from the base info saved at home start
        Banner banner = tab.getView().findViewById(R.id.subject_page_banner);
        waitFor(() -> banner.getChildCount() > 0 && ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0);

        // face_type "0" goes through the face check (route "1"), the other course to its detail
        first.findViewById(R.id.btn_option).performClick();
        Intent check = shadowOf(home).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("1", check.getStringExtra("jumpType"));
        assertEquals("1", check.getStringExtra("courceId"));
        second.findViewById(R.id.btn_option).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(SubjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("subId"));
    }
}
