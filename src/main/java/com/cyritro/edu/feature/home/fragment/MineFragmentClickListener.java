/*
 * Handles clicks from MineFragment's three targets, using the position fixed at construction.
 * Position 0 opens the personal-info screen when logged in and the login screen otherwise, 1 opens
 * settings, and 2 always opens login. owner is cast to MineFragment on every click, so it must be
 * that fragment.
 */
package com.cyritro.edu.feature.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyritro.edu.feature.login.activity.LoginActivity;
import com.cyritro.edu.feature.mine.activity.PersonalInfoActivity;
import com.cyritro.edu.feature.mine.activity.SettingActivity;

import app.util.ConfigUtils;

/** Click handler of MineFragment; position 0: personal info, 1: settings, 2: login. */
public final class MineFragmentClickListener implements View.OnClickListener {
    public final int position;
    public final Object owner;

    @Override
    public final void onClick(View view) {
        int i = position;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    // requireContext needs the fragment to be attached when the click arrives.
                    Context context = ((MineFragment) owner).requireContext();
                    LoginActivity.launch(context);
                    return;
                }
                // Any position other than 0, 1 or 2 reaches throw null, which raises a
                // NullPointerException.
                throw null;
            }
            ((MineFragment) owner).startActivity(new Intent(((MineFragment) owner).getActivity(), SettingActivity.class));
        } else if (ConfigUtils.isLoggedIn()) {
            ((MineFragment) owner).startActivity(new Intent(((MineFragment) owner).getActivity(), PersonalInfoActivity.class));
        } else {
            Context context = ((MineFragment) owner).requireContext();
            LoginActivity.launch(context);
        }
    }

    public MineFragmentClickListener(int position, Object owner) {
        this.position = position;
        this.owner = owner;
    }
}
