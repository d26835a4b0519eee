/*
 * Click handler for the two LoginActivity buttons, where index selects the action and owner is the
 * LoginActivity it acts on. Index 0 moves to password login and closes the entry screen, and 1
 * opens registration.
 */
package com.cyritro.edu.feature.login.activity;

import android.view.View;

public final class LoginClickListener implements View.OnClickListener {

    public final int index;

    public final Object owner;

    @Override
    public final void onClick(View v) {
        switch (index) {
            /**
             * 登录
             */
            case 0:
                ((LoginActivity) owner).startLoginByPassword((LoginActivity) owner);
                break;
            /**
             * 注册
             */
            case 1:
                RegisterCheckCodeActivity.start((LoginActivity) owner);
                break;
            default:
                // Any index other than 0 or 1 ends in a NullPointerException, because throw null
                // throws one.
                throw null;
        }

    }

    public LoginClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }
}
