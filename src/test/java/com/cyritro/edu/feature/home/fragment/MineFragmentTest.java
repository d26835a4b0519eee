/*
 * Checks the Me tab first while logged out, where both the login button and the personal-info row
 * lead to LoginActivity. It then logs in, opens home on the tab again and waits for the user
 * fields the server returns. The expected study hours are fetched from the same user-info API, so
 * they are not fixed in the test. Last, the info row and the settings icon each start their own
 * activity.
 */
package com.cyritro.edu.feature.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.R;
import com.cyritro.edu.entity.UserInfoModel;
import com.cyritro.edu.feature.home.activity.HomeActivity;
import com.cyritro.edu.feature.login.activity.LoginActivity;
import com.cyritro.edu.feature.mine.activity.PersonalInfoActivity;
import com.cyritro.edu.feature.mine.activity.SettingActivity;

import org.junit.Test;

import app.network.api.ApiServiceHolder;

/** J12: the Me tab (我的). */
public class MineFragmentTest extends AppTest {

    @Test
    public void meTabPromptsLoginThenShowsTheUserAndOpensInfoAndSettings() {
        // openTab(4) opens home with the Me tab selected, which has the fragment's view ready.
        HomeActivity home = openTab(4);
        View tab = home.mineFragment.getView();
        assertEquals("请登录", text(tab, R.id.tv_mine_user_name));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.lin_mine_no_login_layout).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.lin_mine_login_layout).getVisibility());
        tab.findViewById(R.id.btn_mine_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // While logged out, the personal-info row also sends the user to LoginActivity.
        tab.findViewById(R.id.lin_persional_info_layout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        login("13800000001", "123456");
        // The user info is fetched directly so that the hour fields below are compared with what
        // the server returns.
        UserInfoModel user = fetch(ApiServiceHolder.getCrmService().getUserInfo());
        // A new home is needed after login, because the earlier one still shows the logged-out
        // layout.
        home = openTab(4);
        View me = home.mineFragment.getView();
        // The user info arrives asynchronously, so the test waits for the name before it reads the
        // other fields.
        waitFor(() -> "张三".equals(text(me, R.id.tv_mine_user_name)));
        assertEquals("13800000001", text(me, R.id.tv_mine_user_mobile));
        assertEquals("星辰建设有限公司", text(me, R.id.tv_mine_user_company));
        assertEquals("安全员", text(me, R.id.tv_mine_user_job));
        assertEquals("城南职业培训学校", text(me, R.id.tv_mine_user_school));
        assertEquals("110101199003070011", text(me, R.id.tv_mine_user_identity_num));
        // tv_mine_class_time shows the total time and tv_mine_last_time shows the class hours; the
        // mapping between views and fields is checked as it stands.
        assertEquals(user.getTotalTime(), text(me, R.id.tv_mine_class_time));
        assertEquals(user.getClassHour(), text(me, R.id.tv_mine_last_time));
        assertEquals(View.VISIBLE, me.findViewById(R.id.lin_mine_login_layout).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.lin_mine_no_login_layout).getVisibility());

        me.findViewById(R.id.lin_persional_info_layout).performClick();
        assertEquals(PersonalInfoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The settings icon starts SettingActivity directly.
        me.findViewById(R.id.iv_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
