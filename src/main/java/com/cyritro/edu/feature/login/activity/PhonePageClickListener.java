/*
 * Click handler for the three links on LoginByPhoneActivity, where index 0 to 2 picks the action
 * and owner must be that activity. Index 0 switches to password login and closes this page, and 1
 * opens the privacy page. Index 2 opens registration and leaves this page open.
 */
package com.cyritro.edu.feature.login.activity;

import android.view.View;

import com.cyritro.edu.feature.webview.WebViewActivity;

public final class PhonePageClickListener implements View.OnClickListener {

    public final int index;

    public final Object owner;

    @Override
    public final void onClick(View v) {
        switch (index) {
            /**
             * 密码登录
             */
            case 0:
                // The password page is launched before this page finishes, so back from it does
                // not come back here.
                LoginByPasswordActivity.launch((LoginByPhoneActivity) owner);
                ((LoginByPhoneActivity) owner).finish();
                break;
            /**
             * 用户协议与隐私声明
             */
            case 1:
                WebViewActivity.start((LoginByPhoneActivity) owner,
                        "https://edu-portal.example/privacy.m.html",
                        "隐私政策");
                break;
            /**
             * 注册
             */
            case 2:
                RegisterCheckCodeActivity.start((LoginByPhoneActivity) owner);
                break;
            default:
                // Any index other than 0, 1 or 2 results in a NullPointerException from throw
                // null.
                throw null;
        }
    }

    public PhonePageClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }
}
