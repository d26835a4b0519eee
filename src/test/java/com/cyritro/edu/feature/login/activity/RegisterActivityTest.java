/*
 * Covers registration across three screens: the phone and code check, the password, and the name,
 * ID number and company. After that, the new user logs in. The second test walks the same screens
 * with bad input and shows which toast each check gives and in what order. checkCode is the shared
 * step that sends a code, types the code the server recorded and reaches the password screen.
 */
package com.cyritro.edu.feature.login.activity;

import static com.cyritro.edu.feature.login.activity.LoginActivityTest.openLoginEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.R;
import com.cyritro.edu.entity.LoginInfoModel;
import com.cyritro.edu.feature.home.activity.HomeActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;

/** J10 registration over three screens, and the checks on its way. */
public class RegisterActivityTest extends AppTest {

    /** The entry's register button, a code sent to the phone and checked: the set-password screen. */
    private static SetPasswordActivity checkCode(RegisterCheckCodeActivity first, String phone) {
        // The countdown text shows that the code was sent before the server's recorded code is
        // typed back.
        type(first, R.id.et_register_user_mobile, phone);
        click(first, R.id.tv_register_check_code);
        waitForToast("发送验证码成功！");
        assertEquals("60S", text(first, R.id.tv_register_check_code));
        type(first, R.id.et_register_check_code, server.lastSmsCode(phone));
        click(first, R.id.btn_register);
        waitForToast("验证码校验成功");
        return startNext(first, SetPasswordActivity.class);
    }

    private static RegisterCheckCodeActivity openRegistration(LoginActivity entry) {
        click(entry, R.id.btn_to_register_page);
        return startNext(entry, RegisterCheckCodeActivity.class);
    }

    @Test
    public void newUserRegistersThroughThreeScreensAndThenLogsIn() {
        // A phone that no seed user and no other test in this file uses, so registration can
        // succeed.
        String phone = "13900000077";
        LoginActivity entry = openLoginEntry();
        RegisterCheckCodeActivity first = openRegistration(entry);
        SetPasswordActivity second = checkCode(first, phone);
        type(second, R.id.et_set_password_user_password, "654321");
        type(second, R.id.et_set_password_confirm, "654321");
        click(second, R.id.btn_set_password_next);
        RegisterActivity third = startNext(second, RegisterActivity.class);

        type(third, R.id.et_register_real_name, "李四");
        type(third, R.id.et_register_identity_num, "11010119900307002X");
        type(third, R.id.et_register_company, "星辰建设有限公司");
        click(third, R.id.btn_register);
        // Success finishes all four screens, the entry included.
        waitForToast("注册成功请登录");
        assertTrue(third.isFinishing());
        assertTrue(second.isFinishing());
        assertTrue(first.isFinishing());
        assertTrue(entry.isFinishing());

        // The last screen opens password login, where the new account signs in.
        LoginByPasswordActivity login = startNext(third, LoginByPasswordActivity.class);
        type(login, R.id.et_login_user_mobile, phone);
        type(login, R.id.et_login_user_password, "654321");
        ((CheckBox) login.findViewById(R.id.cb_login_agreement)).setChecked(true);
        click(login, R.id.btn_login_by_password);
        waitForToast("登录成功");
        startNext(login, HomeActivity.class);
        // The name typed on the third screen comes back in the stored login info.
        assertEquals("李四", Hawk.<LoginInfoModel>get("key_login_user_info").getName());
    }

    @Test
    public void phoneCodePasswordAndIdNumberAreChecked() {
        RegisterCheckCodeActivity first = openRegistration(openLoginEntry());
        // Each check gives its own toast: an empty phone first, then, with a short phone typed, an
        // empty code. The phone format is only checked when a code is requested.
        toastAfterClick(first, R.id.btn_register, "请输入手机号");
        type(first, R.id.et_register_user_mobile, "1380000");
        toastAfterClick(first, R.id.btn_register, "请输入验证码");
        click(first, R.id.tv_register_check_code);
        waitForToast("请输入正确的手机号");
        type(first, R.id.et_register_user_mobile, "13800000001");
        click(first, R.id.tv_register_check_code);
        // A phone that is already registered gets no code, so the button stays enabled with no
        // countdown.
        waitForToast("该手机号已注册，请直接登录");
        assertTrue(first.findViewById(R.id.tv_register_check_code).isEnabled());
        // A code typed when none was sent for this phone is answered as expired, and no next
        // screen opens.
        type(first, R.id.et_register_check_code, "000000");
        click(first, R.id.btn_register);
        waitForToast("验证码已失效，请重新获取");
        assertNull(shadowOf(first).getNextStartedActivity());

        // A second new phone, different from the first test's, reaches the password screen.
        SetPasswordActivity second = checkCode(first, "13900000078");
        int next = R.id.btn_set_password_next;
        // The password checks run in this order: empty, under 6 characters, confirmation empty,
        // confirmation under 6, and mismatch. Only after all of them does the next screen open.
        toastAfterClick(second, next, "请输入用户密码");
        type(second, R.id.et_set_password_user_password, "12345");
        toastAfterClick(second, next, "密码不能少于6位");
        type(second, R.id.et_set_password_user_password, "123456");
        toastAfterClick(second, next, "请输入确认密码");
        type(second, R.id.et_set_password_confirm, "12345");
        toastAfterClick(second, next, "确认密码不能少于6位");
        type(second, R.id.et_set_password_confirm, "123457");
        toastAfterClick(second, next, "请确保两次输入密码一致");
        assertNull(shadowOf(second).getNextStartedActivity());
        type(second, R.id.et_set_password_confirm, "123456");
        click(second, next);
        RegisterActivity third = startNext(second, RegisterActivity.class);

        toastAfterClick(third, R.id.btn_register, "请输入姓名");
        type(third, R.id.et_register_real_name, "王五");
        toastAfterClick(third, R.id.btn_register, "请输入身份证号");
        // Seventeen characters are refused. So is the 18-digit "…0021" and one with a letter
        // inside, while "…0011" passes, so the ID check looks beyond length and character set.
        type(third, R.id.et_register_identity_num, "11010119900307002");
        toastAfterClick(third, R.id.btn_register, "请输入正确身份证号");
        type(third, R.id.et_register_identity_num, "110101199003070021");
        toastAfterClick(third, R.id.btn_register, "请输入正确身份证号");
        type(third, R.id.et_register_identity_num, "11010119900307A02X");
        toastAfterClick(third, R.id.btn_register, "请输入正确身份证号");
        type(third, R.id.et_register_identity_num, "110101199003070011");
        click(third, R.id.btn_register);
        waitForToast("注册成功请登录");
    }
}
