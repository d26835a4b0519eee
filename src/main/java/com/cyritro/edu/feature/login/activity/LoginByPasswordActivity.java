/*
 * The login screen for phone number and password. The login button checks both fields, shows a
 * loading state and calls LoginPresenter.login with mode "0" and an empty code. Two callbacks then
 * either store the user and reset the task to HomeActivity, or show the error message; both clear
 * the loading state. An agreement checkbox enables the login button, and PasswordPageClickListener
 * handles the forgot-password, phone-login, privacy, eye and register actions. The eye toggle
 * reads and writes passwordVisible through that listener.
 */
package com.cyritro.edu.feature.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.Gravity;
import android.widget.Toast;

import androidx.lifecycle.LifecycleObserver;

import app.common.ext.ui.ToastUtil;
import com.orhanobut.hawk.Hawk;

import com.cyritro.edu.R;
import com.cyritro.edu.entity.LoginInfoModel;
import com.cyritro.edu.feature.base.activity.BaseTitleActivity;
import com.cyritro.edu.feature.home.activity.HomeActivity;
import com.cyritro.edu.feature.login.presenter.LoginPresenter;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoginByPasswordActivity extends BaseTitleActivity {

    /**
     * The activity argument is not used; the message is shown at the bottom with offsets 0 and 300
     * for a long duration.
     */
    public static final void showToast(LoginByPasswordActivity activity, String message) {
        ToastUtil.show(Gravity.BOTTOM, 0, 300, message, Toast.LENGTH_LONG);
    }

    /**
     * The success toast appears even when the model is null, but the user is saved under
     * "key_login_user_info" only for a non-null model. The task is cleared and replaced by
     * HomeActivity, so back cannot return to any login screen.
     */
    public static final void onLoginSuccess(LoginByPasswordActivity activity, LoginInfoModel model) {
        ToastUtil.show(Gravity.BOTTOM, 0, 300, "登录成功", Toast.LENGTH_LONG);
        if (model != null) {
            Hawk.put("key_login_user_info", model);
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    public static final void launch(Context context) {
        context.startActivity(new Intent(context, LoginByPasswordActivity.class));
    }

    /**
     * Starts false; the first eye tap sets it to true and shows the password in plain text, and
     * each later tap flips it again.
     */
    public boolean passwordVisible;

    /**
     * Lazily filled map behind findCachedView.
     */
    public HashMap<Integer, View> viewCache;

    @Override
    public LifecycleObserver createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_password);

        ((TextView) findCachedView(R.id.tv_forget_password))
                .setOnClickListener(new PasswordPageClickListener(0, this));

        ((TextView) findCachedView(R.id.tv_login_by_phone))
                .setOnClickListener(new PasswordPageClickListener(1, this));

        ((Button) findCachedView(R.id.btn_login_by_password))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        EditText etLoginMobile =
                                (EditText) findCachedView(R.id.et_login_user_mobile);
                        if (TextUtils.isEmpty(etLoginMobile.getText())) {
                            ToastUtil.show(Gravity.BOTTOM, 0, 300, "请输入手机号", Toast.LENGTH_LONG);
                            return;
                        }
                        EditText etLoginPassword =
                                (EditText) findCachedView(R.id.et_login_user_password);
                        if (TextUtils.isEmpty(etLoginPassword.getText())) {
                            ToastUtil.show(Gravity.BOTTOM, 0, 300, "请输入密码", Toast.LENGTH_LONG);
                            return;
                        }
                        // Loading is shown only after both checks pass, and each callback below
                        // hides it, so an early return never leaves it showing.
                        showLoading();
                        ((LoginPresenter) getPresenter()).login(
                                ToastUtil.getText((EditText) findCachedView(R.id.et_login_user_mobile),
                                        "et_login_user_mobile"),
                                ToastUtil.getText((EditText) findCachedView(R.id.et_login_user_password),
                                        "et_login_user_password"),
                                "0",
                                "",
                                new LoginSuccessCallback(),
                                new LoginErrorCallback());
                    }

                    // Success handler in the Kotlin function form the presenter expects; super(1)
                    // declares one argument.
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
                            onLoginSuccess(LoginByPasswordActivity.this,
                                    it);
                            // Runs after onLoginSuccess may already have called finish, so it must
                            // not depend on this screen still being visible.
                            hideLoading();
                            return Unit.INSTANCE;
                        }
                    }

                    // Failure handler: shows the presenter's message text as a toast, then clears
                    // the loading state.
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
                            showToast(LoginByPasswordActivity.this,
                                    it);
                            hideLoading();
                            return Unit.INSTANCE;
                        }
                    }
                });

        ((CheckBox) findCachedView(R.id.cb_login_agreement))
                .setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(CompoundButton compoundButton,
                            boolean isChecked) {
                        Button btnLoginByPassword =
                                (Button) findCachedView(R.id.btn_login_by_password);
                        btnLoginByPassword.setEnabled(isChecked);
                    }
                });
        ((TextView) findCachedView(R.id.tv_privacy))
                .setOnClickListener(new PasswordPageClickListener(2, this));
        ((ImageView) findCachedView(R.id.iv_eye))
                .setOnClickListener(new PasswordPageClickListener(3, this));
        ((TextView) findCachedView(R.id.tv_password_page_register))
                .setOnClickListener(new PasswordPageClickListener(4, this));
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
