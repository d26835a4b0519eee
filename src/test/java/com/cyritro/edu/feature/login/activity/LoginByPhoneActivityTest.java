/*
 * Covers SMS-code login. The first test opens it from the password page and follows the countdown
 * on the send button. It then logs in with the code the test server last sent, and lets the
 * countdown run out. The second test builds the page on its own and checks the agreement box,
 * empty fields, an unregistered phone and a wrong code, none of which log in.
 */
package com.cyritro.edu.feature.login.activity;

import static com.cyritro.edu.feature.login.activity.LoginByPasswordActivityTest.openPasswordLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.R;
import com.cyritro.edu.feature.home.activity.HomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.util.ConfigUtils;

/** J9 SMS code login. */
public class LoginByPhoneActivityTest extends AppTest {

    @Test
    public void sentCodeCountsDownOnTheButtonAndLogsIn() {
        LoginByPasswordActivity passwordPage = openPasswordLogin();
        click(passwordPage, R.id.tv_login_by_phone);
        LoginByPhoneActivity page = startNext(passwordPage, LoginByPhoneActivity.class);
        // Switching to SMS login finishes the password page.
        assertTrue(passwordPage.isFinishing());

        type(page, R.id.et_login_user_phone, "13800000001");
        click(page, R.id.tv_check_code);
        waitForToast("发送验证码成功！");
        // A sent code starts a countdown on the button from "60S", with the button disabled; one
        // second of looper time brings it to "59S".
        assertEquals("60S", text(page, R.id.tv_check_code));
        assertFalse(page.findViewById(R.id.tv_check_code).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59S", text(page, R.id.tv_check_code));

        ((CheckBox) page.findViewById(R.id.cb_login_agreement)).setChecked(true);
        click(page, R.id.btn_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The code is the one the test server last sent to this phone.
        type(page, R.id.et_login_phone_code, server.lastSmsCode("13800000001"));
        click(page, R.id.btn_login);
        waitFor(ConfigUtils::isLoggedIn);
        startNext(page, HomeActivity.class);
        assertTrue(page.isFinishing());

        // The countdown keeps running after login finishes the page; sixty more seconds end it and
        // restore the label and the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(page, R.id.tv_check_code));
        assertTrue(page.findViewById(R.id.tv_check_code).isEnabled());
    }

    @Test
    public void agreementEmptyFieldsUnknownPhoneAndWrongCodeStopTheLogin() {
        // Built directly rather than from the entry, so no earlier screen is involved.
        LoginByPhoneActivity page = Robolectric.buildActivity(LoginByPhoneActivity.class).setup().get();
        assertFalse(page.findViewById(R.id.btn_login).isEnabled());
        ((CheckBox) page.findViewById(R.id.cb_login_agreement)).setChecked(true);
        click(page, R.id.btn_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(page, R.id.et_login_user_phone, "13700000009");
        click(page, R.id.tv_check_code);
        waitForToast("该手机号未注册");
        // An unregistered phone starts no countdown, so the button keeps its label and stays
        // enabled.
        assertEquals("获取验证码", text(page, R.id.tv_check_code));
        assertTrue(page.findViewById(R.id.tv_check_code).isEnabled());

        type(page, R.id.et_login_user_phone, "13800000001");
        click(page, R.id.tv_check_code);
        waitForToast("发送验证码成功！");
        // Picks a code sure to differ from the one sent: "111111" if the server sent "000000",
        // otherwise "000000".
        type(page, R.id.et_login_phone_code, "000000".equals(server.lastSmsCode("13800000001")) ? "111111" : "000000");
        click(page, R.id.btn_login);
        waitForToast("验证码错误");
        assertFalse(ConfigUtils.isLoggedIn());
        assertFalse(page.isFinishing());
    }
}
