/*
 * Middle registration step: it collects a password twice and forwards it, with the key and phone
 * received from RegisterCheckCodeActivity, to RegisterActivity, and makes no request itself. The
 * next button checks the password and confirmation for emptiness, a minimum of 6 characters and
 * equality, stopping with a toast at the first check that fails. The activity stays open beneath
 * RegisterActivity and finishes when the "register_success" event is posted or the back row is
 * tapped.
 */
package com.cyritro.edu.feature.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.view.Gravity;
import android.widget.Toast;

import androidx.lifecycle.LifecycleObserver;

import com.cyritro.edu.R;
import com.cyritro.edu.feature.base.activity.BaseTitleActivity;
import com.cyritro.edu.feature.mine.presenter.ResetPasswordPresenter;

import app.common.ext.ui.ToastUtil;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SetPasswordActivity extends BaseTitleActivity {
    /**
     * Lazy view cache used by findCachedView.
     */
    public HashMap views;

    // Subscribes to the "register_success" event posted after registration completes
    @Override
    public boolean usesEventBus() {
        return true;
    }

    @Override
    public LifecycleObserver createPresenter() {
        // The presenter is created for the base activity; the next button does not call it.
        return new ResetPasswordPresenter();
    }

    /**
     * Closes this step once RegisterActivity reports success; other event strings are ignored and
     * a null event throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onLoginChangeCompleted(String event) {
        if (event != null) {
            if (Intrinsics.areEqual("register_success", event)) {
                finish();
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "event");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ((LinearLayout) findCachedView(R.id.lin_back_layout_set_password)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SetPasswordActivity.this.finish();
            }
        });
        // Extras put by RegisterCheckCodeActivity are read once at creation; if either is missing,
        // the not-null checks in the click handler throw, and only after all the password checks
        // have passed.
        Ref.ObjectRef<String> keyRef = new Ref.ObjectRef<>();
        keyRef.element = getIntent().getStringExtra("key");
        Ref.ObjectRef<String> phoneRef = new Ref.ObjectRef<>();
        phoneRef.element = getIntent().getStringExtra("phone");
        ((Button) findCachedView(R.id.btn_set_password_next)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText passwordInput = (EditText) SetPasswordActivity.this.findCachedView(R.id.et_set_password_user_password);
                Intrinsics.checkExpressionValueIsNotNull(passwordInput, "et_set_password_user_password");
                if (TextUtils.isEmpty(passwordInput.getText())) {
                    ToastUtil.show(Gravity.BOTTOM, 0, 300, "请输入用户密码", Toast.LENGTH_LONG);
                    return;
                }
                EditText passwordView = (EditText) SetPasswordActivity.this.findCachedView(R.id.et_set_password_user_password);
                Intrinsics.checkExpressionValueIsNotNull(passwordView, "et_set_password_user_password");
                // Length counts the characters of the field text, so "abcde" (5) is rejected and
                // "abcdef" (6) passes; no upper limit or character rule is applied.
                if (passwordView.getText().length() < 6) {
                    ToastUtil.show(Gravity.BOTTOM, 0, 300, "密码不能少于6位", Toast.LENGTH_LONG);
                    return;
                }
                EditText confirmInput = (EditText) SetPasswordActivity.this.findCachedView(R.id.et_set_password_confirm);
                Intrinsics.checkExpressionValueIsNotNull(confirmInput, "et_set_password_confirm");
                if (TextUtils.isEmpty(confirmInput.getText())) {
                    ToastUtil.show(Gravity.BOTTOM, 0, 300, "请输入确认密码", Toast.LENGTH_LONG);
                    return;
                }
                EditText confirmView = (EditText) SetPasswordActivity.this.findCachedView(R.id.et_set_password_confirm);
                Intrinsics.checkExpressionValueIsNotNull(confirmView, "et_set_password_confirm");
                // The confirmation gets the same 6-character minimum, checked before the equality
                // test.
                if (confirmView.getText().length() < 6) {
                    ToastUtil.show(Gravity.BOTTOM, 0, 300, "确认密码不能少于6位", Toast.LENGTH_LONG);
                    return;
                }
                String password = ToastUtil.getText((EditText) SetPasswordActivity.this.findCachedView(R.id.et_set_password_user_password),
                        "et_set_password_user_password");
                EditText confirmField = (EditText) SetPasswordActivity.this.findCachedView(R.id.et_set_password_confirm);
                Intrinsics.checkExpressionValueIsNotNull(confirmField, "et_set_password_confirm");
                // Exact, case-sensitive comparison of the raw confirmation text with the password
                // text, e.g. "abcdef" against "abcdeF" fails.
                if (!Intrinsics.areEqual(confirmField.getText().toString(), password)) {
                    ToastUtil.show(Gravity.BOTTOM, 0, 300, "请确保两次输入密码一致", Toast.LENGTH_LONG);
                    return;
                }
                Context context = SetPasswordActivity.this;
                String key = keyRef.element;
                Intrinsics.checkExpressionValueIsNotNull(key, "key");
                String phone = phoneRef.element;
                Intrinsics.checkExpressionValueIsNotNull(phone, "phone");
                // The password is read again for the intent from the same field that was compared
                // above.
                String newPassword = ToastUtil.getText((EditText) SetPasswordActivity.this.findCachedView(R.id.et_set_password_user_password),
                        "et_set_password_user_password");
                if (context == null) {
                    Intrinsics.checkNotNullParameter(null, "context");
                    throw null;
                }
                if (newPassword == null) {
                    Intrinsics.checkNotNullParameter(null, "password");
                    throw null;
                }
                // Hands all three values to RegisterActivity under the keys it reads in onCreate;
                // this screen is not finished, so back from registration returns here.
                Intent intent = new Intent(context, RegisterActivity.class);
                intent.putExtra("key", key);
                intent.putExtra("phone", phone);
                intent.putExtra("password", newPassword);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public View findCachedView(int id) {
        // The first lookup for an id goes to findViewById and is stored; later lookups return the
        // stored view.
        if (this.views == null) {
            this.views = new HashMap<>();
        }
        View view = (View) this.views.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.views.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
