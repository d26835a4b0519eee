/*
 * The entry screen that offers two routes: a button that moves on to password login and a button
 * that opens registration. The buttons share LoginClickListener, told apart by index 0 and 1. The
 * screen also closes itself when it receives the "register_success" string event.
 */
package com.cyritro.edu.feature.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.LifecycleObserver;

import com.cyritro.edu.R;
import com.cyritro.edu.feature.base.activity.BaseTitleActivity;
import com.cyritro.edu.feature.login.presenter.LoginPresenter;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class LoginActivity extends BaseTitleActivity {
    /**
     * Filled lazily by findCachedView, mapping view ids to looked-up views.
     */
    public HashMap<Integer, View> viewCache;

    /**
     * Closes this screen after starting the password page, so pressing back there does not return
     * here.
     */
    public static final void startLoginByPassword(LoginActivity activity) {
        activity.startActivity(new Intent(activity, LoginByPasswordActivity.class));
        activity.finish();
    }

    public static final void launch(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public boolean usesEventBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ((Button) findCachedView(R.id.btn_to_login_page))
                .setOnClickListener(new LoginClickListener(0, this));
        ((Button) findCachedView(R.id.btn_to_register_page))
                .setOnClickListener(new LoginClickListener(1, this));
    }

    @Override
    public LifecycleObserver createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * Runs on the main thread, so calling finish here is allowed; any string other than
     * "register_success" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onLoginChangeCompleted(String event) {
        if ("register_success".equals(event)) {
            finish();
        }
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
