/*
 * Lets a user request an SMS code for a phone number and then set a new password with it. The code
 * button starts a 60-second countdown at once and sends phone and type to sendSms. The reset
 * button checks four fields for emptiness and that the two passwords match, then sends phone,
 * password and verifyCode to resetPassword and closes on success. The boolean passed to start only
 * changes the title. Views are fetched through findCachedView's per-id cache.
 */
package com.cyritro.edu.feature.mine.activity;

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
import com.cyritro.edu.feature.base.activity.BaseTitleActivity;
import com.cyritro.edu.feature.mine.presenter.ResetPasswordPresenter;
import com.cyritro.edu.mvp.BasePresenter;

import app.avatar.upload.ResetCodeFailureCallback;
import app.avatar.upload.ResetPasswordFailureCallback;
import app.avatar.upload.ResetPasswordResultCallback;
import app.avatar.upload.NoArgCallback;
import app.feedback.upload.ResetPasswordCountdownTask;
import app.network.api.ApiServiceHolder;
import app.net.rx.LoadingSubscriber;
import app.util.ConfigUtils;

import app.common.ext.ui.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import io.reactivex.Observable;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 重置密码页面
 */
public final class ResetPasswordActivity extends BaseTitleActivity {
    /**
     * Maps view id to View; findCachedView creates and fills it lazily.
     */
    public HashMap viewCache;

    // 倒计时未结束时禁用按钮并显示剩余秒数，结束后恢复“获取验证码”
    public static final void updateCountdown(ResetPasswordActivity activity, TextView view, int seconds) {
        // A null activity throws NullPointerException before the view is touched.
        if (activity == null) {
            throw null;
        }
        // For example, 60 disables the view, turns it gray and shows 60S.
        if (seconds > 0) {
            view.setEnabled(false);
            view.setTextColor(activity.getResources().getColor(R.color.text_color_gray));
            Locale locale = Locale.CHINA;
            Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.CHINA");
            // Locale.CHINA only fixes how %d is formatted, and copyOf just builds the one-element
            // argument array; 7 becomes 7S.
            String format = String.format(locale, "%dS", Arrays.copyOf(new Object[]{seconds}, 1));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(locale, format, *args)");
            view.setText(format);
            // The next step is a ResetPasswordCountdownTask holding this activity, the view and
            // the current count. It is posted one second later on a Handler bound to the calling
            // thread's looper.
            new Handler().postDelayed(new ResetPasswordCountdownTask(activity, view, seconds), 1000L);
        } else {
            // A count of zero or below re-enables the view in red.
            view.setTextColor(activity.getResources().getColor(R.color.red));
            view.setText("获取验证码");
            view.setEnabled(true);
        }
    }

    @Override
    public LifecycleObserver createPresenter() {
        return new ResetPasswordPresenter();
    }

    /**
     * The flag goes into the isFrogetPassword extra, which only initBackButton reads to choose the
     * title.
     */
    public static final void start(Context context, boolean isFrogetPassword) {
        Intrinsics.checkParameterIsNotNull(context, "context");

        final Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra("isFrogetPassword", isFrogetPassword);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateLayout(R.layout.activity_reset_password);

        ((TextView) findCachedView(R.id.tv_get_verify_code)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText phoneInput = (EditText) findCachedView(R.id.et_phone_number);
                Intrinsics.checkExpressionValueIsNotNull(phoneInput, "et_phone_number");
                // Only an empty field is rejected; the number's format is not checked.
                if (TextUtils.isEmpty(phoneInput.getText())) {
                    ToastUtil.show(Gravity.BOTTOM, 0, 300, "请输入手机号", Toast.LENGTH_LONG);
                    return;
                }

                final ResetPasswordActivity activity = ResetPasswordActivity.this;
                TextView textView = (TextView) activity.findCachedView(R.id.tv_get_verify_code);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tv_get_verify_code");
                // The countdown starts before the request and does not depend on its result, so
                // the button stays disabled for the full 60 seconds even if sending fails.
                ResetPasswordActivity.updateCountdown(activity, textView, 60);

                // The loading state ends in either callback below.
                showLoading();
                BasePresenter presenter = (ResetPasswordPresenter) getPresenter();

                String phone = ToastUtil.getText((EditText) findCachedView(R.id.et_phone_number), "et_phone_number");
                Function0<Unit> onCodeSent = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        ResetPasswordActivity.this.hideLoading();
                        ToastUtil.show(Gravity.BOTTOM, 0, 300, "发送验证码成功！", Toast.LENGTH_LONG);
                        return Unit.INSTANCE;
                    }
                };

                Function1<String, Unit> onSendFailed = new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String message) {
                        Intrinsics.checkParameterIsNotNull(message, "it");

                        ResetPasswordActivity.this.hideLoading();
                        ToastUtil.show(Gravity.BOTTOM, 0, 300, message, Toast.LENGTH_LONG);
                        return Unit.INSTANCE;
                    }
                };

                if (presenter == null) {
                    throw null;
                }
                Intrinsics.checkParameterIsNotNull(phone, "phone");
                Pair phonePair = new Pair<>("phone", phone);
                // The body holds phone and type reset-password, built by ConfigUtils.mapOf.
                Map params = ConfigUtils.mapOf(phonePair, new Pair<>("type", "reset-password"));
                Observable request = presenter.bindToLifecycle(ApiServiceHolder.getCrmService().sendSms(params));


                WeakReference viewRef = presenter.viewRef;
                boolean showLoading = true;

                NoArgCallback successCallback = new NoArgCallback(onCodeSent);
                ResetCodeFailureCallback failureCallback = new ResetCodeFailureCallback(onSendFailed);
                // The subscriber gets the presenter's weak view reference and the two wrappers,
                // which call onSendFailed or onCodeSent.
                request.subscribe(new LoadingSubscriber<>(viewRef, showLoading, null, failureCallback, successCallback, 4));

            }
        });

        ((Button) findCachedView(R.id.btn_reset)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText phoneInput = (EditText) findCachedView(R.id.et_phone_number);
                Intrinsics.checkExpressionValueIsNotNull(phoneInput, "et_phone_number");
                // Checks run in field order and return at the first empty one, so a tap shows at
                // most one message.
                if (TextUtils.isEmpty(phoneInput.getText())) {
                    ToastUtil.show(Gravity.BOTTOM, 0, 300, "请输入手机号", Toast.LENGTH_LONG);
                    return;
                }
                EditText codeInput = (EditText) findCachedView(R.id.et_verify_code);
                Intrinsics.checkExpressionValueIsNotNull(codeInput, "et_verify_code");
                if (TextUtils.isEmpty(codeInput.getText())) {
                    ToastUtil.show(Gravity.BOTTOM, 0, 300, "请输入验证码", Toast.LENGTH_LONG);
                    return;
                }
                EditText newPasswordInput = (EditText) findCachedView(R.id.et_new_password);
                Intrinsics.checkExpressionValueIsNotNull(newPasswordInput, "et_new_password");
                if (TextUtils.isEmpty(newPasswordInput.getText())) {
                    ToastUtil.show(Gravity.BOTTOM, 0, 300, "请输入新密码", Toast.LENGTH_LONG);
                    return;
                }
                EditText confirmInput = (EditText) findCachedView(R.id.et_confirm_password);
                Intrinsics.checkExpressionValueIsNotNull(confirmInput, "et_confirm_password");
                if (TextUtils.isEmpty(confirmInput.getText())) {
                    ToastUtil.show(Gravity.BOTTOM, 0, 300, "请输入确认密码", Toast.LENGTH_LONG);
                    return;
                }

                String newPassword = ToastUtil.getText((EditText) findCachedView(R.id.et_new_password), "et_new_password");
                EditText confirmView = (EditText) findCachedView(R.id.et_confirm_password);
                Intrinsics.checkExpressionValueIsNotNull(confirmView, "et_confirm_password");
                // An exact string comparison, so abc against abc with a trailing space is
                // rejected.
                if (!Intrinsics.areEqual(confirmView.getText().toString(), newPassword)) {
                    ToastUtil.show(Gravity.BOTTOM, 0, 300, "请确保两次输入密码一致", Toast.LENGTH_LONG);
                    return;
                }

                showLoading();

                BasePresenter presenter = (ResetPasswordPresenter) getPresenter();
                String phone = ToastUtil.getText((EditText) findCachedView(R.id.et_phone_number), "et_phone_number");

                String verifyCode = ToastUtil.getText((EditText) findCachedView(R.id.et_verify_code), "et_verify_code");
                // The confirm field is sent as the password; after the check above it equals the
                // new password.
                String password = ToastUtil.getText((EditText) findCachedView(R.id.et_confirm_password), "et_confirm_password");

                Function1<Object, Unit> onReset = new Function1<Object, Unit>() {
                    @Override
                    public Unit invoke(Object result) {
                        ResetPasswordActivity.this.hideLoading();
                        ToastUtil.show(Gravity.BOTTOM, 0, 300, "重置密码成功", Toast.LENGTH_LONG);
                        // Closing the screen returns to the one that started it.
                        ResetPasswordActivity.this.finish();
                        return Unit.INSTANCE;
                    }
                };

                Function1<String, Unit> onResetFailed = new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String message) {
                        Intrinsics.checkParameterIsNotNull(message, "it");
                        ResetPasswordActivity.this.hideLoading();
                        ToastUtil.show(Gravity.BOTTOM, 0, 300, message, Toast.LENGTH_LONG);
                        return Unit.INSTANCE;
                    }
                };


                if (presenter == null) {
                    throw null;
                }
                Intrinsics.checkParameterIsNotNull(phone, "phone");
                Intrinsics.checkParameterIsNotNull(verifyCode, "verifyCode");
                Intrinsics.checkParameterIsNotNull(password, "password");

                Pair phonePair = new Pair<>("phone", phone);
                Pair passwordPair = new Pair<>("password", password);
                // The body holds phone, password and verifyCode.
                Map params = ConfigUtils.mapOf(phonePair, passwordPair, new Pair<>("verifyCode", verifyCode));
                Observable request = presenter.bindToLifecycle(ApiServiceHolder.getCrmService().resetPassword(params));

                WeakReference viewRef = presenter.viewRef;
                boolean showLoading = true;

                ResetPasswordResultCallback successCallback = new ResetPasswordResultCallback(onReset);
                ResetPasswordFailureCallback failureCallback = new ResetPasswordFailureCallback(onResetFailed);
                request.subscribe(new LoadingSubscriber<>(viewRef, showLoading, null, failureCallback, successCallback, 4));
            }
        });
    }

    @Override
    public void initBackButton() {
        super.initBackButton();

        // A missing extra reads as false and gives the reset-password title, as when
        // MenuClickListener starts this screen.
        setTitleText(getIntent().getBooleanExtra("isFrogetPassword", false) ? "忘记密码" : "重置密码");
    }

    @Override
    public View findCachedView(int id) {
        // A null lookup is cached but reads back as a miss, so that id is searched again on the
        // next call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
