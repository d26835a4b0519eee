/*
 * Walks through password login from the login entry. The steps are: the disabled button, the order
 * of the field checks, the eye toggle, the forgot-password and privacy links, a wrong password,
 * and then a successful login. The success opens home, finishes the page and stores the user's
 * info through Hawk. openPasswordLogin is shared with the SMS-login test, which starts from this
 * page.
 */
package com.cyritro.edu.feature.login.activity;

import static com.cyritro.edu.feature.login.activity.LoginActivityTest.openLoginEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.R;
import com.cyritro.edu.entity.LoginInfoModel;
import com.cyritro.edu.feature.home.activity.HomeActivity;
import com.cyritro.edu.feature.mine.activity.ResetPasswordActivity;
import com.cyritro.edu.feature.webview.WebViewActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J8 password login. */
public class LoginByPasswordActivityTest extends AppTest {

    /**
     * Taps the entry's password-login button and returns the activity that this tap started.
     */
    public static LoginByPasswordActivity openPasswordLogin() {
        LoginActivity entry = openLoginEntry();
        click(entry, R.id.btn_to_login_page);
        return startNext(entry, LoginByPasswordActivity.class);
    }

    @Test
    public void checksFieldsAgreementAndPasswordThenLogsInAndOpensHome() {
        LoginByPasswordActivity page = openPasswordLogin();
        // The login button stays disabled until the agreement box is checked.
        assertFalse(page.findViewById(R.id.btn_login_by_password).isEnabled());
        ((CheckBox) page.findViewById(R.id.cb_login_agreement)).setChecked(true);
        // With both fields empty the phone is checked first, and the password only once the phone
        // is filled.
        click(page, R.id.btn_login_by_password);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(page, R.id.et_login_user_mobile, "13800000001");
        click(page, R.id.btn_login_by_password);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        EditText pw = page.findViewById(R.id.et_login_user_password);
        // Each tap on the eye toggles between plain text and the password mask.
        click(page, R.id.iv_eye);
        assertFalse(pw.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(page, R.id.iv_eye);
        assertTrue(pw.getTransformationMethod() instanceof PasswordTransformationMethod);

        click(page, R.id.tv_forget_password);
        Intent reset = shadowOf(page).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());
        // The reset screen is told it is opened for a forgotten password by the boolean extra
        // "isFrogetPassword".
        assertTrue(reset.getBooleanExtra("isFrogetPassword", false));
        click(page, R.id.tv_privacy);
        Intent privacy = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私政策", privacy.getStringExtra("web_page_title"));

        type(page, R.id.et_login_user_password, "wrong1");
        click(page, R.id.btn_login_by_password);
        // Server answers arrive later on the main looper, so the toasts are awaited rather than
        // read at once.
        waitForToast("密码错误");
        type(page, R.id.et_login_user_password, "123456");
        click(page, R.id.btn_login_by_password);
        waitForToast("登录成功");
        startNext(page, HomeActivity.class);
        assertTrue(page.isFinishing());
        // The stored login info holds the server's name for this user, which shows it was saved
        // from the login answer.
        LoginInfoModel saved = Hawk.get("key_login_user_info");
        assertEquals("张三", saved.getName());
    }
}
