/*
 * Collects company, name, phone and email and sends them through the home page presenter to
 * submitContact. The submit click validates in order and stops at the first problem with a toast.
 * It then rereads the fields, builds the request map and subscribes through the presenter's
 * lifecycle binding and view reference. Success toasts and dismisses, and failure is handed to
 * ShowFailureToast, leaving the dialog open with its input.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyritro.edu.R;
import com.cyritro.edu.feature.home.presenter.HomePagePresenter;
import com.cyritro.edu.mvp.BasePresenter;

import app.question.callback.ToastMessageForwarder;
import app.question.callback.ObjectForwarder;
import app.network.api.ApiServiceHolder;
import app.net.rx.LoadingSubscriber;
import app.common.ext.ui.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubmitInfoDialog extends Dialog {
  /**
   * Set in the constructor and read on each submit. The click handler throws if it has since been
   * set to null.
   */
  public HomePagePresenter presenter;

  /**
   * context and presenter are both required, and a null for either throws before any view is
   * created.
   */
  public SubmitInfoDialog(Context context, HomePagePresenter homePagePresenter) {
    super(context, R.style.Theme_AppCompat_DialogWhenLarge);
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
      throw null;
    }
    if (homePagePresenter == null) {
      Intrinsics.checkNotNullParameter(null, "presenter");
      throw null;
    }
    // The feature must be requested before setContentView, or the window throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    View layout = LayoutInflater.from(context).inflate(R.layout.submit_info_dialog, null);
    Intrinsics.checkNotNullExpressionValue(layout, "LayoutInflater.from(cont…submit_info_dialog, null)");
    setContentView(layout);
    // setCancelable is not called here, so the back key still dismisses the dialog; only outside
    // touches are ignored.
    setCanceledOnTouchOutside(false);
    this.presenter = homePagePresenter;
    ((ImageView) findViewById(R.id.iv_close_dialog)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        SubmitInfoDialog.this.dismiss();
      }
    });
    ((Button) findViewById(R.id.btn_home_submit)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        EditText companyText = SubmitInfoDialog.this.findViewById(R.id.et_company_name);
        Intrinsics.checkNotNullExpressionValue(companyText, "et_company_name");
        // Checks run in the order company, name, phone, and only the first empty field gets its
        // toast. Email is never checked and may be submitted empty.
        if (TextUtils.isEmpty(companyText.getText().toString())) {
          ToastUtil.show(Gravity.BOTTOM, 0, 300, "请输入公司名称", Toast.LENGTH_LONG);
          return;
        }
        EditText nameText = SubmitInfoDialog.this.findViewById(R.id.et_user_name);
        Intrinsics.checkNotNullExpressionValue(nameText, "et_user_name");
        if (TextUtils.isEmpty(nameText.getText().toString())) {
          ToastUtil.show(Gravity.BOTTOM, 0, 300, "请输入姓名", Toast.LENGTH_LONG);
          return;
        }
        EditText phoneText = SubmitInfoDialog.this.findViewById(R.id.et_user_phone);
        Intrinsics.checkNotNullExpressionValue(phoneText, "et_user_phone");
        if (TextUtils.isEmpty(phoneText.getText().toString())) {
          ToastUtil.show(Gravity.BOTTOM, 0, 300, "请输入手机号", Toast.LENGTH_LONG);
          return;
        }
        // A phone is accepted when it has at least 11 characters and starts with 1. For example,
        // 13812345678 passes, while 1381234 or 23812345678 fall through to the invalid-number
        // toast below.
        if (phoneText.getText().length() >= 11) {
          Editable phone = phoneText.getText();
          Intrinsics.checkNotNullExpressionValue(phone, "et_user_phone.text");
          // The phone number has to start with "1".
          if (phone.toString().startsWith("1")) {
            SubmitInfoDialog dialog = SubmitInfoDialog.this;
            BasePresenter basePresenter = dialog.presenter;
            if (basePresenter == null) {
              Intrinsics.throwNpe();
              throw null;
            }
            // The four fields are read again here, so the request carries the text at the moment
            // of this click.
            String name = ToastUtil.getText(dialog.findViewById(R.id.et_user_name), "et_user_name");
            String phoneNumber = ToastUtil.getText(SubmitInfoDialog.this.findViewById(R.id.et_user_phone), "et_user_phone");
            String email = ToastUtil.getText(SubmitInfoDialog.this.findViewById(R.id.et_user_email), "et_user_email");
            String company = ToastUtil.getText(SubmitInfoDialog.this.findViewById(R.id.et_company_name), "et_company_name");
            // Local success callback. It ignores the response value, tells the user the submission
            // succeeded and closes the dialog.
            final class SubmitSuccess extends Lambda<Unit> implements Function1<Object, Unit> {
              SubmitSuccess() {
                super(1);
              }

              @Override
              public Unit invoke(Object result) {
                ToastUtil.show(Gravity.BOTTOM, 0, 300, "提交成功，我们会尽快与您联系！", Toast.LENGTH_LONG);
                SubmitInfoDialog.this.dismiss();
                return Unit.INSTANCE;
              }
            }
            SubmitSuccess success = new SubmitSuccess();
            ShowFailureToast failure = ShowFailureToast.instance;
            if (basePresenter == null) {
              throw null;
            }
            if (name == null) {
              Intrinsics.checkNotNullParameter(null, "name");
              throw null;
            }
            if (phoneNumber == null) {
              Intrinsics.checkNotNullParameter(null, "phone");
              throw null;
            }
            if (email == null) {
              Intrinsics.checkNotNullParameter(null, "email");
              throw null;
            }
            if (company == null) {
              Intrinsics.checkNotNullParameter(null, "company");
              throw null;
            }
            if (failure == null) {
              Intrinsics.checkNotNullParameter(null, "requestFailure");
              throw null;
            }
            // A LinkedHashMap keeps the keys in insertion order phone, name, email, enterprise,
            // and these four keys are what submitContact receives.
            HashMap<String, String> map = new LinkedHashMap<>();
            map.put("phone", phoneNumber);
            map.put("name", name);
            map.put("email", email);
            map.put("enterprise", company);
            io.reactivex.Observable request = basePresenter.bindToLifecycle(ApiServiceHolder.getCrmService().submitContact(map));
            WeakReference viewReference = basePresenter.viewRef;
            ObjectForwarder successCallback = new ObjectForwarder(success);
            ToastMessageForwarder failureCallback = new ToastMessageForwarder(failure);
            // The subscriber gets the presenter's view reference and both forwarders, which carry
            // the outcome to SubmitSuccess or ShowFailureToast.
            request.subscribe(new LoadingSubscriber<>(viewReference, true, null, failureCallback, successCallback, 4));
            return;
          }
        }
        // Reached both for a phone shorter than 11 characters and for one not starting with 1.
        ToastUtil.show(Gravity.BOTTOM, 0, 300, "请输入正确的手机号", Toast.LENGTH_LONG);
      }
    });
  }
}
