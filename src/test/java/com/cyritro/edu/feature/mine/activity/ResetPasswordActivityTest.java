/*
 * Resets a forgotten password through the UI. From the password login page it opens the reset
 * screen and checks each validation toast in the order the fields are checked. It then gets an SMS
 * code, sets a new password and proves it by logging in with it. An @After hook restores the seed
 * password through resetElsewhere, so later tests that log in with this phone keep working.
 */
package com.cyritro.edu.feature.mine.activity;

import static com.cyritro.edu.feature.login.activity.LoginActivityTest.resetElsewhere;
import static com.cyritro.edu.feature.login.activity.LoginByPasswordActivityTest.openPasswordLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.R;
import com.cyritro.edu.feature.login.activity.LoginByPasswordActivity;

import org.junit.After;
import org.junit.Test;

/** J17 forgotten password reset from the login page. */
public class ResetPasswordActivityTest extends AppTest {
    private static final String PHONE = "13800000002";

    /** Gives the seed user its seed password back for the other tests of the run. */
    @After
    public void restoreSeedPassword() {
        // JUnit runs @After even when the test fails partway, so the account is not left with an
        // unknown password.
        resetElsewhere(PHONE, "abc123");
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCodeAndTheNewOneLogsIn() {
        LoginByPasswordActivity login = openPasswordLogin();
        assertTrue(login.findViewById(R.id.tv_forget_password).performClick());
        ResetPasswordActivity page = startNext(login, ResetPasswordActivity.class);
        assertEquals("忘记密码", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());

        // Both buttons report the missing phone first, so the phone is validated before anything
        // else.
        toastAfterClick(page, R.id.tv_get_verify_code, "请输入手机号");
        toastAfterClick(page, R.id.btn_reset, "请输入手机号");
        type(page, R.id.et_phone_number, PHONE);
        toastAfterClick(page, R.id.btn_reset, "请输入验证码");
        assertTrue(page.findViewById(R.id.tv_get_verify_code).performClick());
        waitForToast("发送验证码成功！");
        TextView code = page.findViewById(R.id.tv_get_verify_code);
        // After a successful send, the code button shows a 60-second countdown and is disabled.
        assertEquals("60S", code.getText().toString());
        assertFalse(code.isEnabled());
        // Types the last code the server recorded for this phone, so the code check passes.
        type(page, R.id.et_verify_code, server.lastSmsCode(PHONE));
        toastAfterClick(page, R.id.btn_reset, "请输入新密码");
        type(page, R.id.et_new_password, "xyz789");
        toastAfterClick(page, R.id.btn_reset, "请输入确认密码");
        // A confirmation that differs by one character must give the mismatch toast.
        type(page, R.id.et_confirm_password, "xyz788");
        toastAfterClick(page, R.id.btn_reset, "请确保两次输入密码一致");
        type(page, R.id.et_confirm_password, "xyz789");
        assertTrue(page.findViewById(R.id.btn_reset).performClick());
        waitForToast("重置密码成功");
        assertTrue(page.isFinishing());

        // A non-null api_token from a direct login shows that the new password was stored.
        assertNotNull(login(PHONE, "xyz789").getApi_token());
    }
}
