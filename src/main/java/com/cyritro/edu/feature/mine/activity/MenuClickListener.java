/*
 * Routes clicks on the settings rows to one of three actions, chosen by the integer given at
 * construction. It casts the stored owner back to SettingActivity each time it navigates.
 */
package com.cyritro.edu.feature.mine.activity;

import android.content.Intent;
import android.view.View;
import android.view.Gravity;
import android.widget.Toast;

import com.cyritro.edu.feature.home.activity.HomeActivity;

import app.common.ext.ui.ToastUtil;
import com.orhanobut.hawk.Hawk;

/**
 * 设置页菜单点击：0 重置密码，1 关于我们，2 退出登录
 */
public final class MenuClickListener implements View.OnClickListener {

    public final int type;
    /**
     * Held as Object but cast to SettingActivity in every branch, so any other owner fails with
     * ClassCastException on click.
     */
    public final Object owner;

    public MenuClickListener(final int type, final Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Passing false makes ResetPasswordActivity show the reset-password title rather
                // than the forgot-password one.
                ResetPasswordActivity.start(((SettingActivity) this.owner), false);
                return;
            case 1:
                ((SettingActivity) this.owner).startActivity(new Intent((SettingActivity) this.owner, AboutActivity.class));
                return;
            case 2:
                // Clears every Hawk entry, including the user record that PersonalInfoActivity
                // writes under key_user_info.
                Hawk.deleteAll();
                ToastUtil.show(Gravity.BOTTOM, 0, 300, "退出登录成功", Toast.LENGTH_LONG);
                HomeActivity.start((SettingActivity) this.owner);
                return;
            default:
                // Only reached for a type other than 0, 1 or 2, and throws NullPointerException.
                throw null;
        }
    }
}
