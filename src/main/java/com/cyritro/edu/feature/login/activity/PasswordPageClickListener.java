/*
 * One click handler for all five actions on LoginByPasswordActivity, chosen by index 0 to 4; owner
 * must be that activity. The actions are: open password reset, switch to phone login, open the
 * privacy page, toggle password visibility, and open registration. The phone-login and register
 * actions close the password page after starting the next screen. The visibility toggle reads and
 * writes the activity's passwordVisible flag.
 */
package com.cyritro.edu.feature.login.activity;

import android.content.Context;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyritro.edu.R;
import com.cyritro.edu.feature.mine.activity.ResetPasswordActivity;
import com.cyritro.edu.feature.webview.WebViewActivity;

public final class PasswordPageClickListener implements View.OnClickListener {

    public final int index;

    public final Object owner;

    @Override
    public final void onClick(View v) {
        switch (index) {
            /**
             * 忘记密码？
             */
            case 0:
                // The true flag is passed as given to ResetPasswordActivity; this page stays open
                // underneath.
                ResetPasswordActivity.start((LoginByPasswordActivity) owner, true);
                break;
            /**
             * 手机号登录
             */
            case 1:
                Context context = (LoginByPasswordActivity) owner;
                // The phone page is started first and the password page is finished after, so back
                // from the phone page does not return here.
                context.startActivity(new Intent(context, LoginByPhoneActivity.class));
                ((LoginByPasswordActivity) owner).finish();
                break;
            /**
             * 用户协议与隐私声明
             */
            case 2:
                WebViewActivity.start((LoginByPasswordActivity) owner,
                        "https://edu-portal.example/privacy.m.html",
                        "隐私政策");
                break;
            /**
             * 密码可见
             */
            case 3:
                EditText loginUserPassword = (EditText) ((LoginByPasswordActivity) owner).findCachedView(R.id.et_login_user_password);
                // Trace: with passwordVisible false, the new value is true, so plain-text display
                // and the open-eye icon are used, and the flag is then stored as true.
                final boolean isPasswordVisible = !((LoginByPasswordActivity) owner).passwordVisible;
                if (isPasswordVisible) {
                    loginUserPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ((ImageView) ((LoginByPasswordActivity) owner).findCachedView(R.id.iv_eye))
                            .setImageResource(R.mipmap.ic_eye_open);
                } else {
                    // Masks the text again and shows the closed-eye icon when the new state is
                    // hidden.
                    loginUserPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ((ImageView) ((LoginByPasswordActivity) owner).findCachedView(R.id.iv_eye))
                            .setImageResource(R.mipmap.ic_eye_close);
                }
                ((LoginByPasswordActivity) owner).passwordVisible = isPasswordVisible;
                // 切换后将EditText光标置于末尾
                loginUserPassword.setSelection(loginUserPassword.getText().length());
                break;
            /**
             * 注册
             */
            case 4:
                // Registration is started and this page is finished, unlike the entry screen,
                // which stays open when registration starts.
                RegisterCheckCodeActivity.start((LoginByPasswordActivity) owner);
                ((LoginByPasswordActivity) owner).finish();
                break;
            default:
                // An index outside 0 to 4 throws a NullPointerException, since throw null throws
                // one.
                throw null;
        }
    }

    public PasswordPageClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }
}
