/*
 * Final registration screen: it takes the key, phone and password passed in the launching intent,
 * collects real name, resident ID number and company from the form, and submits all six values to
 * the CRM service's registerApp call. The register button checks name and ID for emptiness, then
 * verifies the ID's length, digits and check character before showing loading and subscribing
 * through the presenter. A success shows a toast, opens the password login screen, posts
 * "register_success" on the default EventBus so the earlier registration screens close, and
 * finishes this one. A failure toasts the server message, and both outcomes hide loading.
 */
package com.cyritro.edu.feature.login.activity;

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
import com.cyritro.edu.feature.login.presenter.RegisterPresenter;
import com.cyritro.edu.mvp.BasePresenter;

import app.common.ext.ui.ToastUtil;
import app.register.callbacks.FailureMessageCallback;
import app.register.callbacks.ResultCallback;
import app.network.api.ApiServiceHolder;
import app.net.rx.LoadingSubscriber;
import app.util.ConfigUtils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

public final class RegisterActivity extends BaseTitleActivity {
    /**
     * Lazily created map from view id to the view found for it, filled only by findCachedView.
     */
    public HashMap views;

    @Override
    public View findCachedView(int id) {
        // The map is created on the first lookup. A null result from findViewById is stored too,
        // but because get then returns null the lookup is simply repeated on the next call.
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

    @Override
    public LifecycleObserver createPresenter() {
        // The click handler casts this back to RegisterPresenter; if the presenter it obtains is
        // null, the handler throws before any request is built.
        return new RegisterPresenter();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_register);
        // The three extras are read once here and captured by the click listener through Ref
        // holders. SetPasswordActivity puts all three; an absent extra does not fail here but
        // makes the not-null checks throw later, when the button is tapped.
        Ref.ObjectRef<String> keyRef = new Ref.ObjectRef<>();
        keyRef.element = getIntent().getStringExtra("key");
        Ref.ObjectRef<String> phoneRef = new Ref.ObjectRef<>();
        phoneRef.element = getIntent().getStringExtra("phone");
        Ref.ObjectRef<String> passwordRef = new Ref.ObjectRef<>();
        passwordRef.element = getIntent().getStringExtra("password");
        ((Button) findCachedView(R.id.btn_register)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText nameInput = (EditText) RegisterActivity.this.findCachedView(R.id.et_register_real_name);
                Intrinsics.checkExpressionValueIsNotNull(nameInput, "et_register_real_name");
                // Checks run in form order and return at the first failure, so each tap shows at
                // most one validation toast.
                if (TextUtils.isEmpty(nameInput.getText())) {
                    ToastUtil.show(Gravity.BOTTOM, 0, 300, "请输入姓名", Toast.LENGTH_LONG);
                    return;
                }
                EditText identityInput = (EditText) RegisterActivity.this.findCachedView(R.id.et_register_identity_num);
                Intrinsics.checkExpressionValueIsNotNull(identityInput, "et_register_identity_num");
                if (TextUtils.isEmpty(identityInput.getText())) {
                    ToastUtil.show(Gravity.BOTTOM, 0, 300, "请输入身份证号", Toast.LENGTH_LONG);
                    return;
                }
                // The ID is re-read as a string for validation; only an exact length of 18 goes on
                // to the checksum, and any other length leaves it invalid.
                String identityNum = ToastUtil.getText((EditText) RegisterActivity.this.findCachedView(R.id.et_register_identity_num), "et_register_identity_num");
                // 18-character resident ID: 17 digits followed by the weighted mod-11 check character
                boolean identityNumValid = false;
                if (identityNum != null && identityNum.length() == 18) {
                    String firstDigits = identityNum.substring(0, 17);
                    Intrinsics.checkExpressionValueIsNotNull(firstDigits, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                    // Only the first 17 characters must be digits; the 18th is compared against
                    // the check table instead, which is how "X" can be accepted there.
                    Pattern digitsPattern = Pattern.compile("\\d{17}");
                    Intrinsics.checkExpressionValueIsNotNull(digitsPattern, "Pattern.compile(pattern)");
                    if (digitsPattern.matcher(firstDigits).matches()) {
                        Integer[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
                        int weightedSum = 0;
                        // Weighted sum over the 17 digits, e.g. seventeen 1s give
                        // 7+9+10+5+8+4+2+1+6+3+7+9+10+5+8+4+2 = 100.
                        for (int index = 0; index < 17; index++) {
                            weightedSum += Character.digit(identityNum.charAt(index), 10) * weights[index].intValue();
                        }
                        String[] checkChars = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};
                        // The remainder picks the expected check character: 100 % 11 = 1 selects
                        // "0", so seventeen 1s followed by "0" pass; seventeen 0s give a sum of 0
                        // and require "1".
                        String expectedCheck = checkChars[weightedSum % 11];
                        String lastChar = identityNum.substring(identityNum.length() - 1);
                        Intrinsics.checkExpressionValueIsNotNull(lastChar, "(this as java.lang.String).substring(startIndex)");
                        // Exact string comparison, so a lowercase "x" in the last position does
                        // not equal "X" and the ID is rejected.
                        identityNumValid = Intrinsics.areEqual(expectedCheck, lastChar);
                    }
                }
                if (identityNumValid) {
                    // Loading is shown before the request is built; both callbacks below hide it
                    // again.
                    showLoading();
                    BasePresenter presenter = (RegisterPresenter) RegisterActivity.this.getPresenter();
                    // These checks throw if the matching intent extra was absent, so nothing is
                    // sent to the server in that case.
                    String key = keyRef.element;
                    Intrinsics.checkExpressionValueIsNotNull(key, "key");
                    String password = passwordRef.element;
                    Intrinsics.checkExpressionValueIsNotNull(password, "password");
                    String phone = phoneRef.element;
                    Intrinsics.checkExpressionValueIsNotNull(phone, "phone");
                    // Success handler: navigates away through onRegisterSuccess first and hides
                    // loading after; the response value is passed on, but onRegisterSuccess does
                    // not read it.
                    final class RegisterSuccessCallback extends Lambda<Unit> implements Function1<Object, Unit> {
                        RegisterSuccessCallback() {
                            super(1);
                        }

                        @Override
                        public Unit invoke(Object result) {
                            RegisterActivity.onRegisterSuccess(RegisterActivity.this, result);
                            RegisterActivity.this.hideLoading();
                            return Unit.INSTANCE;
                        }
                    }
                    RegisterSuccessCallback onSuccess = new RegisterSuccessCallback();
                    // Failure handler: toasts the message and then hides loading; a null message
                    // throws before either happens.
                    final class RegisterFailureCallback extends Lambda<Unit> implements Function1<String, Unit> {
                        RegisterFailureCallback() {
                            super(1);
                        }

                        @Override
                        public Unit invoke(String message) {
                            if (message != null) {
                                RegisterActivity.showToast(RegisterActivity.this, message);
                                RegisterActivity.this.hideLoading();
                                return Unit.INSTANCE;
                            }
                            Intrinsics.checkNotNullParameter(null, "it");
                            throw null;
                        }
                    }
                    RegisterFailureCallback onFailure = new RegisterFailureCallback();
                    // Form values are read again at submit time, so the request carries the field
                    // text as it is now; company has no emptiness check above.
                    String name = ToastUtil.getText((EditText) RegisterActivity.this.findCachedView(R.id.et_register_real_name), "et_register_real_name");
                    String identityText = ToastUtil.getText((EditText) RegisterActivity.this.findCachedView(R.id.et_register_identity_num), "et_register_identity_num");
                    String company = ToastUtil.getText((EditText) RegisterActivity.this.findCachedView(R.id.et_register_company), "et_register_company");
                    if (presenter != null) {
                        if (name == null) {
                            Intrinsics.checkNotNullParameter(null, "name");
                            throw null;
                        } else if (identityText == null) {
                            Intrinsics.checkNotNullParameter(null, "identityNum");
                            throw null;
                        } else if (company != null) {
                            // Keys are the request field names passed to registerApp, with the ID
                            // sent under "iden_num" and the form values under the other five.
                            Map params = ConfigUtils.mapOf(new Pair("key", key), new Pair("password", password), new Pair("phone", phone), new Pair("name", name), new Pair("iden_num", identityText), new Pair("company", company));
                            // The request is wrapped by the presenter's bindToLifecycle before
                            // subscribing, and LoadingSubscriber receives the presenter's weak
                            // view reference plus the failure and success handlers wrapped in
                            // FailureMessageCallback and ResultCallback.
                            Observable request = presenter.bindToLifecycle(ApiServiceHolder.getCrmService().registerApp(params));
                            WeakReference viewRef = presenter.viewRef;
                            LoadingSubscriber subscriber = new LoadingSubscriber<>(viewRef, true, null, new FailureMessageCallback(onFailure), new ResultCallback(onSuccess), 4);
                            request.subscribe(subscriber);
                        } else {
                            Intrinsics.checkNotNullParameter(null, "company");
                            throw null;
                        }
                    } else {
                        throw null;
                    }
                } else {
                    // Reached for any length other than 18, a non-digit among the first 17
                    // characters, or a wrong check character.
                    ToastUtil.show(Gravity.BOTTOM, 0, 300, "请输入正确身份证号", Toast.LENGTH_LONG);
                }
            }
        });
        ((LinearLayout) findCachedView(R.id.lin_back_layout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The back row just closes this screen and returns to whatever launched it.
                RegisterActivity.this.finish();
            }
        });
    }

    /**
     * The result is ignored. Order: the login screen is started, then "register_success" is posted
     * so RegisterCheckCodeActivity and SetPasswordActivity, which subscribe on the main thread,
     * finish themselves, and finally this activity finishes.
     */
    public static final void onRegisterSuccess(RegisterActivity activity, Object result) {
        ToastUtil.show(Gravity.BOTTOM, 0, 300, "注册成功请登录", Toast.LENGTH_LONG);
        activity.startActivity(new Intent(activity, LoginByPasswordActivity.class));
        EventBus.getDefault().post("register_success");
        activity.finish();
    }

    /**
     * Static helper used by the failure handler, with the same bottom placement and offset as the
     * validation toasts.
     */
    public static final void showToast(RegisterActivity activity, String message) {
        ToastUtil.show(Gravity.BOTTOM, 0, 300, message, Toast.LENGTH_LONG);
    }
}
