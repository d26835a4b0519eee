/*
 * First registration step: the user enters a mobile number, requests a verification code, and
 * submits the code for checking. The code link calls LoginPresenter.sendVerifyCode with type
 * "register" and, once the code is sent, runs a 60-second countdown on the link; send errors go to
 * ErrorToastHandler. The register button checks both fields for emptiness and posts phone, type
 * and code to verifyCodeToken; a response carrying a non-empty key opens SetPasswordActivity with
 * that key and the phone. The screen stays open underneath until the "register_success" event
 * arrives on EventBus, and then finishes.
 */
package com.cyritro.edu.feature.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.view.Gravity;
import android.widget.Toast;

import androidx.lifecycle.LifecycleObserver;

import com.cyritro.edu.R;
import com.cyritro.edu.entity.RegisterInfoModel;
import com.cyritro.edu.feature.base.activity.BaseTitleActivity;
import com.cyritro.edu.feature.login.presenter.LoginPresenter;
import com.cyritro.edu.mvp.BasePresenter;

import app.common.ext.ui.ToastUtil;
import app.register.callbacks.ErrorMessageCallback;
import app.register.callbacks.RegisterInfoCallback;
import app.login.countdown.RegisterCountdownTask;
import app.network.api.ApiServiceHolder;
import app.net.rx.LoadingSubscriber;
import app.util.ConfigUtils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import io.reactivex.Observable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RegisterCheckCodeActivity extends BaseTitleActivity {
    /**
     * Lazy view cache used by findCachedView.
     */
    public HashMap views;
    /**
     * Key from the latest successful code check; starts empty and is overwritten on each success.
     */
    public String registerKey = "";

    // Subscribes to the "register_success" event posted after registration completes
    @Override
    public boolean usesEventBus() {
        return true;
    }

    /**
     * Drives one tick of the countdown. While seconds is positive, the link is disabled, greyed
     * and shows e.g. "60S", and a RegisterCountdownTask built with the current count is posted one
     * second later. At zero or below, the normal color, the request text and clickability are
     * restored.
     */
    public static final void updateCountdown(RegisterCheckCodeActivity activity, TextView tv, int seconds) {
        if (seconds > 0) {
            tv.setEnabled(false);
            tv.setTextColor(activity.getResources().getColor(R.color.color_code_disabled));
            // A fixed locale keeps the "%dS" output the same whatever the device language.
            Locale locale = Locale.CHINA;
            Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.CHINA");
            Object[] objArr = {Integer.valueOf(seconds)};
            String format = String.format(locale, "%dS", Arrays.copyOf(objArr, objArr.length));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(locale, format, *args)");
            tv.setText(format);
            // A new Handler is created for every tick; with no argument it binds to the Looper of
            // the calling thread.
            new Handler().postDelayed(new RegisterCountdownTask(activity, tv, seconds), 1000L);
            return;
        }
        tv.setTextColor(activity.getResources().getColor(R.color.color_code_normal));
        tv.setText("获取验证码");
        tv.setEnabled(true);
    }

    public static final void showToast(RegisterCheckCodeActivity activity, String message) {
        ToastUtil.show(Gravity.BOTTOM, 0, 300, message, Toast.LENGTH_LONG);
    }

    @Override
    public LifecycleObserver createPresenter() {
        // Passes this activity to the presenter; both the code request and the verify request go
        // through it.
        return new LoginPresenter(this);
    }

    /**
     * Casts the base presenter to LoginPresenter; only the code link's listener calls it.
     */
    public static final LoginPresenter getLoginPresenter(RegisterCheckCodeActivity activity) {
        return (LoginPresenter) activity.getPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code);
        ((Button) findCachedView(R.id.btn_register)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText phoneInput = (EditText) RegisterCheckCodeActivity.this.findCachedView(R.id.et_register_user_mobile);
                Intrinsics.checkExpressionValueIsNotNull(phoneInput, "et_register_user_mobile");
                // Phone is checked first, then code; the first empty field shows its toast and
                // ends the tap.
                if (TextUtils.isEmpty(phoneInput.getText())) {
                    ToastUtil.show(Gravity.BOTTOM, 0, 300, "请输入手机号", Toast.LENGTH_LONG);
                    return;
                }
                EditText codeInput = (EditText) RegisterCheckCodeActivity.this.findCachedView(R.id.et_register_check_code);
                Intrinsics.checkExpressionValueIsNotNull(codeInput, "et_register_check_code");
                if (TextUtils.isEmpty(codeInput.getText())) {
                    ToastUtil.show(Gravity.BOTTOM, 0, 300, "请输入验证码", Toast.LENGTH_LONG);
                    return;
                }
                // Loading is shown before the request is built; both callbacks below hide it
                // again.
                showLoading();
                BasePresenter presenter = (LoginPresenter) RegisterCheckCodeActivity.this.getPresenter();
                // Both values are read once here and sent as they are, with no format check beyond
                // the emptiness checks above.
                String phone = ToastUtil.getText((EditText) RegisterCheckCodeActivity.this.findCachedView(
                        R.id.et_register_user_mobile), "et_register_user_mobile");
                String checkCode = ToastUtil.getText(
                        (EditText) RegisterCheckCodeActivity.this.findCachedView(R.id.et_register_check_code),
                        "et_register_check_code");
                // Success handler: hands the model to onCheckCodeVerified, which may already have
                // launched the next screen, then hides loading.
                final class CheckCodeSuccessCallback extends Lambda<Unit> implements Function1<RegisterInfoModel, Unit> {
                    CheckCodeSuccessCallback() {
                        super(1);
                    }

                    @Override
                    public Unit invoke(RegisterInfoModel registerInfoModel) {
                        RegisterCheckCodeActivity.onCheckCodeVerified(RegisterCheckCodeActivity.this, registerInfoModel);
                        RegisterCheckCodeActivity.this.hideLoading();
                        return Unit.INSTANCE;
                    }
                }
                CheckCodeSuccessCallback onSuccess = new CheckCodeSuccessCallback();
                // Failure handler: toasts the server message and hides loading; a null message
                // throws before either happens.
                final class CheckCodeFailureCallback extends Lambda<Unit> implements Function1<String, Unit> {
                    CheckCodeFailureCallback() {
                        super(1);
                    }

                    @Override
                    public Unit invoke(String message) {
                        if (message != null) {
                            RegisterCheckCodeActivity.showToast(RegisterCheckCodeActivity.this, message);
                            RegisterCheckCodeActivity.this.hideLoading();
                            return Unit.INSTANCE;
                        }
                        Intrinsics.checkNotNullParameter(null, "it");
                        throw null;
                    }
                }
                CheckCodeFailureCallback onFailure = new CheckCodeFailureCallback();
                // A null presenter or a null field text throws here, before anything is sent.
                if (presenter == null) {
                    throw null;
                } else if (phone == null) {
                    Intrinsics.checkNotNullParameter(null, "phone");
                    throw null;
                } else if (checkCode != null) {
                    // Uses the same "register" type string as the code request made by the code
                    // link below.
                    Map params = ConfigUtils.mapOf(new Pair("phone", phone), new Pair("type", "register"),
                            new Pair("verifyCode", checkCode));
                    // The request is bound through the presenter, and LoadingSubscriber gets the
                    // presenter's weak view reference with the failure and success handlers
                    // wrapped in ErrorMessageCallback and RegisterInfoCallback.
                    Observable request = presenter.bindToLifecycle(ApiServiceHolder.getCrmService().verifyCodeToken(params));
                    WeakReference viewRef = presenter.viewRef;
                    LoadingSubscriber subscriber = new LoadingSubscriber<>(viewRef, true, null,
                            new ErrorMessageCallback(onFailure), new RegisterInfoCallback(onSuccess), 4);
                    request.subscribe(subscriber);
                } else {
                    Intrinsics.checkNotNullParameter(null, "checkCode");
                    throw null;
                }
            }
        });
        ((TextView) findCachedView(R.id.tv_register_check_code)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Runs after the code is sent: starts the countdown at 60, so the link stays
                // disabled for about a minute of one-second ticks, then shows a success toast.
                final class CodeSentCallback extends Lambda<Unit> implements Function0<Unit> {
                    CodeSentCallback() {
                        super(0);
                    }

                    @Override
                    public Unit invoke() {
                        RegisterCheckCodeActivity registerCheckCodeActivity = RegisterCheckCodeActivity.this;
                        TextView tv = (TextView) registerCheckCodeActivity
                                .findCachedView(R.id.tv_register_check_code);
                        Intrinsics.checkExpressionValueIsNotNull(tv, "tv_register_check_code");
                        RegisterCheckCodeActivity.updateCountdown(registerCheckCodeActivity, tv, 60);
                        ToastUtil.show(Gravity.BOTTOM, 0, 300, "发送验证码成功！", Toast.LENGTH_LONG);
                        return Unit.INSTANCE;
                    }
                }
                // The phone is taken from the field as it is at tap time, with no emptiness check;
                // any send error is shown by the shared ErrorToastHandler singleton.
                RegisterCheckCodeActivity.getLoginPresenter(RegisterCheckCodeActivity.this).sendVerifyCode(
                        ToastUtil.getText((EditText) RegisterCheckCodeActivity.this.findCachedView(
                                R.id.et_register_user_mobile), "et_register_user_mobile"), "register",
                        new CodeSentCallback(), ErrorToastHandler.INSTANCE);
            }
        });
        ((TextView) findCachedView(R.id.tv_to_login)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Opens the password login screen and closes this one, so back does not return to
                // registration.
                LoginByPasswordActivity.launch(RegisterCheckCodeActivity.this);
                RegisterCheckCodeActivity.this.finish();
            }
        });
    }

    /**
     * Main-thread EventBus subscriber: RegisterActivity posts "register_success" after a
     * successful registration, any other string event is ignored, and a null event throws.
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
    public View findCachedView(int id) {
        // Same caching as the other screens: the first lookup for an id goes to findViewById, and
        // later lookups hit the map.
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

    /**
     * Static launcher for callers that only have a Context; a null context throws instead of
     * starting anything.
     */
    public static final void start(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, RegisterCheckCodeActivity.class));
        } else {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
    }

    /**
     * Verification result handler. A null model or a null or empty key counts as a failed check
     * and only shows a toast, leaving the form as it is for a retry.
     */
    public static final void onCheckCodeVerified(RegisterCheckCodeActivity activity, RegisterInfoModel registerInfoModel) {
        if (TextUtils.isEmpty(registerInfoModel != null ? registerInfoModel.getKey() : null)) {
            ToastUtil.show(Gravity.BOTTOM, 0, 300, "验证码校验失败，请重试", Toast.LENGTH_LONG);
            return;
        }
        ToastUtil.show(Gravity.BOTTOM, 0, 300, "验证码校验成功", Toast.LENGTH_LONG);
        // The key is read a second time; if it is non-null it is stored in registerKey and sent
        // on, otherwise throwNpe is reached.
        String key = registerInfoModel != null ? registerInfoModel.getKey() : null;
        if (key != null) {
            activity.registerKey = key;
            // The phone is re-read from the field when the response arrives, so an edit made while
            // the request was in flight is what SetPasswordActivity receives.
            String phone = ToastUtil.getText((EditText) activity.findCachedView(R.id.et_register_user_mobile), "et_register_user_mobile");
            if (phone != null) {
                Intent intent = new Intent(activity, SetPasswordActivity.class);
                intent.putExtra("key", key);
                intent.putExtra("phone", phone);
                // This screen is not finished here; it waits for the "register_success" event.
                activity.startActivity(intent);
                return;
            }
            Intrinsics.checkNotNullParameter(null, "phone");
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
