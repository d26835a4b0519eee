package com.cyritro.edu.feature.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.R;
import com.cyritro.edu.feature.home.activity.HomeActivity;
import com.cyritro.edu.feature.home.fragment.MineFragment;
import com.flyco.tablayout.CommonTabLayout;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.network.api.ApiServiceHolder;
import app.util.ConfigUtils;

/** J7 the login entry and J11 signed requests / login expiry. */
public class LoginActivityTest extends AppTest {

    /** Resets a user's password the way another device would (the app's own API client, no screen). */
    public static void resetElsewhere(String phone, String password) {
        Map<String, String> sms = new HashMap<>();
        sms.put("phone", phone);
        sms.put("type", "reset-password");
        answer(ApiServiceHolder.getCrmService().sendSms(sms));
        Map<String, String> reset = new HashMap<>();
        reset.put("phone", phone);
        reset.put("password", password);
        reset.put("verifyCode", server.lastSmsCode(phone));
        answer(ApiServiceHolder.getCrmService().resetPassword(reset));
    }

    /** Answers arrive on the main looper, so wait there rather than block it. */
    private static void answer(Observable<?> request) {
        AtomicBoolean done = new AtomicBoolean();
        request.subscribe(r -> done.set(true), e -> done.set(true));
        waitFor(done::get);
    }

    /** Taps the 我的 tab of home. */
    public static MineFragment openMeTab(HomeActivity home) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        CommonTabLayout tabs = home.findViewById(R.id.home_tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home.mineFragment;
    }

    /** Home as the launcher opens it, 我的 tab, its login button: the login entry screen. */
    public static LoginActivity openLoginEntry() {
        HomeActivity home = openHome();
        MineFragment me = openMeTab(home);
        assertTrue(me.getView().findViewById(R.id.btn_mine_login).performClick());
        return startNext(home, LoginActivity.class);
    }

    @Test
    public void meTabLoginButtonOpensEntryThatLeadsToPasswordLoginOrRegistration() {
        LoginActivity entry = openLoginEntry();
        click(entry, R.id.btn_to_register_page);
        startNext(entry, RegisterCheckCodeActivity.class);
        assertFalse(entry.isFinishing());

        click(entry, R.id.btn_to_login_page);
        startNext(entry, LoginByPasswordActivity.class);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void requestsCarryTheTokenAndAnExpiredLoginClearsTheStoreAndOpensLogin() {
        login("13800000001", "123456");
        HomeActivity home = openHome();
        MineFragment me = openMeTab(home);
        // getUserInfo answers only a request signed with the login's api_token.
        waitFor(() -> "张三".equals(((TextView) me.getView().findViewById(R.id.tv_mine_user_name)).getText().toString()));

        // The password is reset elsewhere (same password): the server drops the session.
        resetElsewhere("13800000001", "123456");

        // Coming back to the tab asks again with the dropped token.
        ((ViewGroup) ((CommonTabLayout) home.findViewById(R.id.home_tab_layout)).getChildAt(0)).getChildAt(0).performClick();
        ((ViewGroup) ((CommonTabLayout) home.findViewById(R.id.home_tab_layout)).getChildAt(0)).getChildAt(4).performClick();
        waitFor(() -> !ConfigUtils.isLoggedIn());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
