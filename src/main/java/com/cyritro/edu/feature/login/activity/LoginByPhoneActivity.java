/*
 * The login screen for phone number and SMS code. Tapping "get code" asks
 * LoginPresenter.sendVerifyCode to send a code to the number entered. On success a 60-second
 * countdown disables that button and shows the remaining seconds; on failure ShowToastFunction
 * shows the error. The login button checks the phone and code fields, shows loading and calls
 * login with mode "1" and the code. Success stores the user and resets the task to HomeActivity,
 * and failure shows the error. An agreement checkbox enables the login button, and
 * PhonePageClickListener handles the password-login, privacy and register links.
 */
package com.cyritro.edu.feature.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.view.Gravity;
import android.widget.Toast;

import androidx.lifecycle.LifecycleObserver;

import app.common.ext.ui.ToastUtil;
import app.login.countdown.LoginCountdownTask;
import com.orhanobut.hawk.Hawk;

import com.cyritro.edu.R;
import com.cyritro.edu.entity.LoginInfoModel;
import com.cyritro.edu.feature.base.activity.BaseTitleActivity;
import com.cyritro.edu.feature.home.activity.HomeActivity;
import com.cyritro.edu.feature.login.presenter.LoginPresenter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoginByPhoneActivity extends BaseTitleActivity {
    /**
     * Id-to-view memo for findCachedView, created on first use.
     */
    public HashMap<Integer, View> viewCache;

    /**
     * 启动短信验证码倒计时任务
     *
     * @param activity 当前页面
     * @param codeView 短信验证码重发/倒计时按钮
     * @param seconds  起始倒计时秒数
     */
    public static final void startCountdown(LoginByPhoneActivity activity, TextView codeView, int seconds) {
        // Any positive count shows a countdown step; zero or a negative value restores the normal
        // colour and text and enables the button again.
        if (seconds > 0) {
            codeView.setEnabled(false);
            codeView.setTextColor(activity.getResources().getColor(R.color.color_code_disabled));
            // For seconds = 60 the text becomes "60S"; the fixed locale keeps the number format
            // the same whatever the device locale.
            final String format = "%dS";
            Locale locale = Locale.CHINA;
            final Object[] args = new Object[]{seconds};
            String text = String.format(locale,
                    format,
                    Arrays.copyOf(args, args.length));

            codeView.setText(text);
            // new Handler() binds to the calling thread's Looper, here the UI thread, so the task
            // runs on it one second later. It receives the current count, and whether the next
            // step counts down is left to LoginCountdownTask.
            new Handler().postDelayed(new LoginCountdownTask(activity, codeView, seconds),
                    1000);
            return;
        }
        codeView.setTextColor(activity.getResources().getColor(R.color.color_code_normal));
        codeView.setText("获取验证码");
        codeView.setEnabled(true);
    }

    /**
     * The activity argument is not used; the toast shows at the bottom with offsets 0 and 300 for
     * a long duration.
     */
    public static final void showToast(LoginByPhoneActivity activity, String message) {
        ToastUtil.show(Gravity.BOTTOM, 0, 300, message, Toast.LENGTH_LONG);
    }

    /**
     * Unlike the password page, no success toast is shown here. A non-null model is saved under
     * "key_login_user_info", and the task is cleared so back cannot reach the login screens; a
     * null model leaves the user on this screen.
     */
    public static final void onLoginSuccess(LoginByPhoneActivity activity, LoginInfoModel model) {
        if (model != null) {
            Hawk.put("key_login_user_info", model);
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public LifecycleObserver createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * Static accessor used from the send-code listener to reach this screen's LoginPresenter.
     */
    public static final LoginPresenter getLoginPresenter(LoginByPhoneActivity activity) {
        return (LoginPresenter) activity.getPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_phone);

        ((TextView) findCachedView(R.id.tv_login_by_password))
                .setOnClickListener(new PhonePageClickListener(0, this));

        ((Button) findCachedView(R.id.btn_login))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // The phone field is checked before the code field, so at most one
                        // missing-field toast appears per tap.
                        EditText etLoginPhone =
                                (EditText) findCachedView(R.id.et_login_user_phone);
                        if (TextUtils.isEmpty(etLoginPhone.getText())) {
                            ToastUtil.show(Gravity.BOTTOM, 0, 300, "请输入手机号", Toast.LENGTH_LONG);
                            return;
                        }
                        EditText etPhoneCode =
                                (EditText) findCachedView(R.id.et_login_phone_code);
                        if (TextUtils.isEmpty(etPhoneCode.getText())) {
                            ToastUtil.show(Gravity.BOTTOM, 0, 300, "请输入验证码", Toast.LENGTH_LONG);
                            return;
                        }
                        // Loading starts only after both checks pass; the success and failure
                        // callbacks each end it.
                        showLoading();
                        LoginPresenter loginPresenter = ((LoginPresenter) getPresenter());
                        // Arguments are phone, an empty password, mode "1" and the SMS code.
                        loginPresenter.login(
                                ToastUtil.getText((EditText) findCachedView(R.id.et_login_user_phone),
                                        "et_login_user_phone"),
                                "",
                                "1",
                                ToastUtil.getText((EditText) findCachedView(R.id.et_login_phone_code),
                                        "et_login_phone_code"),
                                new LoginSuccessCallback(),
                                new LoginErrorCallback());
                    }

                    // One-argument success handler in the Kotlin function form the presenter
                    // accepts; it forwards the model and then hides loading.
                    final class LoginSuccessCallback
                            extends
                            Lambda<Unit>
                            implements
                            Function1<LoginInfoModel, Unit> {

                        LoginSuccessCallback() {
                            super(1);
                        }

                        @Override
                        public Unit invoke(LoginInfoModel it) {
                            onLoginSuccess(LoginByPhoneActivity.this,
                                    it);
                            hideLoading();
                            return Unit.INSTANCE;
                        }
                    }

                    // One-argument failure handler that shows the presenter's message and hides
                    // loading.
                    final class LoginErrorCallback
                            extends
                            Lambda<Unit>
                            implements
                            Function1<String, Unit> {

                        LoginErrorCallback() {
                            super(1);
                        }

                        @Override
                        public Unit invoke(String it) {
                            showToast(LoginByPhoneActivity.this,
                                    it);
                            hideLoading();
                            return Unit.INSTANCE;
                        }
                    }
                });

        ((CheckBox) findCachedView(R.id.cb_login_agreement))
                .setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        Button btnLogin =
                                (Button) findCachedView(R.id.btn_login);
                        btnLogin.setEnabled(isChecked);
                    }
                });
        ((TextView) findCachedView(R.id.tv_privacy))
                .setOnClickListener(new PhonePageClickListener(1, this));
        ((TextView) findCachedView(R.id.tv_check_code))
                .setOnClickListener(new View.OnClickListener() {
                    // Zero-argument callback, per super(0), run when the presenter reports that
                    // the code was sent. It starts the countdown at 60 seconds on the same button
                    // and confirms with a toast.
                    final class SendCodeSuccessCallback
                            extends
                            Lambda<Unit>
                            implements
                            Function0<Unit> {

                        SendCodeSuccessCallback() {
                            super(0);
                        }

                        @Override
                        public Unit invoke() {
                            startCountdown(
                                    LoginByPhoneActivity.this,
                                    (TextView) findCachedView(R.id.tv_check_code),
                                    60);
                            ToastUtil.show(Gravity.BOTTOM, 0, 300, "发送验证码成功！", Toast.LENGTH_LONG);
                            return Unit.INSTANCE;
                        }
                    }

                    @Override
                    public final void onClick(View v) {
                        getLoginPresenter(LoginByPhoneActivity.this).sendVerifyCode(
                                ToastUtil.getText((EditText) findCachedView(R.id.et_login_user_phone),
                                        "et_login_user_phone"),
                                "",
                                new SendCodeSuccessCallback(),
                                ShowToastFunction.instance);
                    }
                });
        ((TextView) findCachedView(R.id.tv_phone_page_register))
                .setOnClickListener(new PhonePageClickListener(2, this));
    }

    @Override
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
