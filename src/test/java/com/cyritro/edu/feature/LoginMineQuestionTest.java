package com.cyritro.edu.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.R;
import com.cyritro.edu.feature.home.activity.HomeActivity;
import com.cyritro.edu.feature.login.activity.LoginActivity;
import com.cyritro.edu.feature.login.activity.LoginByPasswordActivity;
import com.cyritro.edu.feature.login.activity.LoginByPhoneActivity;
import com.cyritro.edu.feature.login.activity.RegisterActivity;
import com.cyritro.edu.feature.login.activity.RegisterCheckCodeActivity;
import com.cyritro.edu.feature.login.activity.SetPasswordActivity;
import com.cyritro.edu.feature.mine.activity.AboutActivity;
import com.cyritro.edu.feature.mine.activity.FeedBackActivity;
import com.cyritro.edu.feature.mine.activity.PersonalInfoActivity;
import com.cyritro.edu.feature.mine.activity.ResetPasswordActivity;
import com.cyritro.edu.feature.mine.activity.SettingActivity;
import com.cyritro.edu.feature.question.activity.MyQuestionActivity;
import com.cyritro.edu.feature.question.activity.QuestionDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.util.ConfigUtils;

/** Login, registration, Me screens and questions against the API server stand-in. */
public class LoginMineQuestionTest extends AppTest {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
    }

    private static void passwordLogin(String phone, String password) {
        LoginByPasswordActivity page = Robolectric.buildActivity(LoginByPasswordActivity.class).setup().get();
        type(page, R.id.et_login_user_mobile, phone);
        type(page, R.id.et_login_user_password, password);
        ((CheckBox) page.findViewById(R.id.cb_login_agreement)).setChecked(true);
        click(page, R.id.btn_login_by_password);
        waitForToast("登录成功");
        waitFor(ConfigUtils::isLoggedIn);
    }

    @Test
    public void passwordLoginChecksFieldsAgreementAndServerMessage() {
        LoginActivity entry = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(entry, R.id.btn_to_login_page);
        LoginByPasswordActivity page = startNext(entry, LoginByPasswordActivity.class);

        assertFalse(page.findViewById(R.id.btn_login_by_password).isEnabled());
        ((CheckBox) page.findViewById(R.id.cb_login_agreement)).setChecked(true);
        click(page, R.id.btn_login_by_password);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(page, R.id.et_login_user_mobile, "13800000001");
        click(page, R.id.btn_login_by_password);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        EditText pw = page.findViewById(R.id.et_login_user_password);
        click(page, R.id.iv_eye);
        assertFalse(pw.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(page, R.id.iv_eye);
        assertTrue(pw.getTransformationMethod() instanceof PasswordTransformationMethod);

        type(page, R.id.et_login_user_password, "wrong");
        click(page, R.id.btn_login_by_password);
        waitForToast("密码错误");
        type(page, R.id.et_login_user_password, "123456");
        click(page, R.id.btn_login_by_password);
        waitForToast("登录成功");
        assertNotNull(startNext(page, HomeActivity.class));
        assertTrue(ConfigUtils.isLoggedIn());

        click(page, R.id.tv_forget_password);
        Intent reset = shadowOf(page).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());
        assertTrue(reset.getBooleanExtra("isFrogetPassword", false));
    }

    @Test
    public void smsLoginCountsDownAndLogsIn() {
        LoginByPhoneActivity page = Robolectric.buildActivity(LoginByPhoneActivity.class).setup().get();
        type(page, R.id.et_login_user_phone, "13800000001");
        click(page, R.id.tv_check_code);
        waitForToast("发送验证码成功！");
        TextView code = page.findViewById(R.id.tv_check_code);
        assertEquals("60S", code.getText().toString());
        assertFalse(code.isEnabled());
        type(page, R.id.et_login_phone_code, server.lastSmsCode("13800000001"));
        ((CheckBox) page.findViewById(R.id.cb_login_agreement)).setChecked(true);
        click(page, R.id.btn_login);
        waitFor(ConfigUtils::isLoggedIn);
        assertNotNull(startNext(page, HomeActivity.class));
    }

    @Test
    public void registrationRunsThroughThreeScreens() {
        String phone = "13900000077";
        RegisterCheckCodeActivity first = Robolectric.buildActivity(RegisterCheckCodeActivity.class).setup().get();
        type(first, R.id.et_register_user_mobile, phone);
        click(first, R.id.tv_register_check_code);
        waitForToast("发送验证码成功！");
        type(first, R.id.et_register_check_code, server.lastSmsCode(phone));
        click(first, R.id.btn_register);
        waitForToast("验证码校验成功");
        SetPasswordActivity second = startNext(first, SetPasswordActivity.class);

        type(second, R.id.et_set_password_user_password, "12345");
        click(second, R.id.btn_set_password_next);
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        type(second, R.id.et_set_password_user_password, "654321");
        type(second, R.id.et_set_password_confirm, "654322");
        click(second, R.id.btn_set_password_next);
        assertEquals("请确保两次输入密码一致", ShadowToast.getTextOfLatestToast());
        type(second, R.id.et_set_password_confirm, "654321");
        click(second, R.id.btn_set_password_next);
        RegisterActivity third = startNext(second, RegisterActivity.class);

        type(third, R.id.et_register_real_name, "李四");
        type(third, R.id.et_register_identity_num, "110101199003070021");
        click(third, R.id.btn_register);
        assertEquals("请输入正确身份证号", ShadowToast.getTextOfLatestToast());
        type(third, R.id.et_register_identity_num, "11010119900307002X");
        click(third, R.id.btn_register);
        waitForToast("注册成功请登录");
        assertTrue(third.isFinishing());
        assertTrue(second.isFinishing());
        assertTrue(first.isFinishing());
        passwordLogin(phone, "654321");
    }

    @Test
    public void meScreensWork() {
        passwordLogin("13800000001", "123456");
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        waitFor(() -> "张三".equals(((TextView) info.findViewById(R.id.tv_user_name)).getText().toString()));
        assertEquals("星辰建设有限公司", ((TextView) info.findViewById(R.id.tv_user_company)).getText().toString());

        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        click(feedback, R.id.btn_submit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_text, "很好用");
        assertEquals("3/200", ((TextView) feedback.findViewById(R.id.tv_limit)).getText().toString());
        click(feedback, R.id.btn_submit);
        waitForToast("反馈成功");

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(((TextView) about.findViewById(R.id.tv_version_name)).getText().toString().contains("版本号"));

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(reset, R.id.et_phone_number, "13800000001");
        click(reset, R.id.tv_get_verify_code);
        waitForToast("发送验证码成功！");
        type(reset, R.id.et_verify_code, server.lastSmsCode("13800000001"));
        type(reset, R.id.et_new_password, "123456");
        type(reset, R.id.et_confirm_password, "123456");
        click(reset, R.id.btn_reset);
        waitForToast("重置密码成功");

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.lin_log_out);
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ConfigUtils.isLoggedIn());
    }

    @Test
    public void myQuestionsAskAndDetail() {
        passwordLogin("13800000001", "123456");
        MyQuestionActivity mine = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();
        click(mine, R.id.tv_my_question_to_ask);
        mine.questionDialog.findViewById(R.id.tv_question_dialog_submit).performClick();
        assertEquals("请输入提问内容", ShadowToast.getTextOfLatestToast());
        ((EditText) mine.questionDialog.findViewById(R.id.et_question_dialog_content)).setText("怎么开始考试？");
        mine.questionDialog.findViewById(R.id.tv_question_dialog_submit).performClick();
        waitForToast("提交问题成功");
        waitFor(() -> mine.questionAdapter.getData().size() > 0);

        Intent intent = new Intent(mine, QuestionDetailActivity.class);
        intent.putExtra("key_question_id", mine.questionAdapter.getData().get(0).getQuestion_id());
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_q_and_a_question_description)).getText().length() > 0);
    }
}
