/*
 * Handles one RxJava request. onSubscribe can show a loading indicator on a weakly held view,
 * onNext passes each value to the success callback, and onError or onComplete hides the indicator
 * again. Failures are turned into a string code and a message: HTTP errors keep their status and
 * the server's msg or a per-status default, network failures become -104, and other throwables go
 * through reportThrowable. dispatchError then hands the pair to the error callback or, if there is
 * none, shows the message on the view. Codes 3 and 5 also clear stored data and open the login
 * screen.
 */
package app.net.rx;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import app.global.AppState;
import app.net.error.ClientException;
import app.net.error.ServerException;
import app.view.ViewCallbacks;

import com.cyritro.edu.EduApplication;
import com.cyritro.edu.feature.login.activity.LoginActivity;
import com.cyritro.edu.net.entity.CRMResponseJson;

import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

public class RequestObserver<T> implements Observer<T> {
    /**
     * Receives (code, message). When it is null, errors go to the view's showError instead.
     */
    public final Function2<String, String, Unit> errorCallback;
    public final String loadingMsg;
    public final Function1<T, Unit> nextCallback;
    public final boolean showLoading;
    /**
     * Held weakly so a pending request does not keep its screen alive. A cleared reference turns
     * every view step into a no-op.
     */
    public final WeakReference<? extends ViewCallbacks> viewRef;

    public RequestObserver(WeakReference viewRef, boolean showLoading, String loadingMsg, Function2 errorCallback, Function1 nextCallback) {
        if (loadingMsg == null) {
            Intrinsics.checkNotNullParameter(null, "loadingMsg");
            throw null;
        } else {
            this.viewRef = viewRef;
            this.showLoading = showLoading;
            this.loadingMsg = loadingMsg;
            this.errorCallback = errorCallback;
            this.nextCallback = nextCallback;
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (d == null) {
            Intrinsics.checkNotNullParameter(null, "d");
            throw null;
        } else if (this.showLoading) {
            // The view may already be gone; in that case no indicator is shown.
            ViewCallbacks view = this.viewRef.get();
            if (view != null) {
                view.showLoading(this.loadingMsg);
            }
        }
    }

    @Override
    public void onNext(T response) {
        try {
            // Anything thrown here is logged and sent to onError, including the ServerException
            // that ResponseUnwrapper rethrows unchecked, so a failing handler is reported like a
            // failed request.
            this.nextCallback.invoke(response);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    /**
     * Our own exceptions keep their code; any other throwable, or a ClientException without a
     * code, is reported as -103.
     */
    private void reportThrowable(Throwable e) {
        String code;
        String msg = null;
        // Example: ServerException("401", "x") is reported as code "401" with text "x". An empty
        // message becomes the fallback text instead.
        if (e instanceof ServerException) {
            code = ((ServerException) e).errorCode;
            msg = messageOrDefault(e.getMessage());
        } else if (e instanceof ClientException) {
            code = ((ClientException) e).errorCode != null ? ((ClientException) e).errorCode : "-103";
            msg = messageOrDefault(e.getMessage());
        } else {
            msg = messageOrDefault(e.getMessage());
            code = "-103";
        }
        dispatchError(code, msg);
    }

    /**
     * Returns the fixed fallback text for a null or empty message; any other message is returned
     * unchanged.
     */
    public final String messageOrDefault(String msg) {
        if (msg == null || msg.length() == 0) {
            return "数据异常，请反馈到问题沟通群";
        }
        return msg;
    }

    @Override
    public void onError(Throwable e) {
        if (e == null) {
            Intrinsics.checkNotNullParameter(null, "e");
            throw null;
        }
        e.printStackTrace();
        // The indicator is hidden before any error is reported, whatever the error type.
        if (this.showLoading) {
            ViewCallbacks view = this.viewRef.get();
            if (view != null) {
                view.hideLoading();
            }
        }
        if (e instanceof HttpException) {
            HttpException throwable = (HttpException) e;
            // The status code and error body come from the Retrofit response carried by the
            // exception.
            Response response = throwable.response();
            int code = response.code();
            ResponseBody body = response.errorBody();
            String errorBody = null;
            if (body != null) {
                try {
                    // The body text is read here and then parsed below.
                    errorBody = body.string();
                } catch (IOException ioException) {
                    // Rethrown unchecked, so an unreadable body ends onError here without any
                    // error being dispatched.
                    throw sneakyThrow(ioException);
                }
            }
            try {
                // Replaces the raw text with the msg field of the JSON envelope. If parsing
                // throws, as with a null body or non-JSON text, the raw text is kept and logged.
                // An envelope without msg leaves null, so the status default applies.
                errorBody = new com.google.gson.Gson().fromJson(errorBody, CRMResponseJson.class).getMsg();
            } catch (Exception parseError) {
                Log.e("errorBody: ", "" + errorBody);
            }
            // Each case replaces errorBody only when it is null or blank; otherwise the
            // server's text is kept.
            switch (code) {
                case 400:
                    if (errorBody == null || StringsKt.isBlank(errorBody)) {
                        errorBody = "操作失败，请检查数据后重试";
                    }
                    break;
                case 403:
                    if (errorBody == null || StringsKt.isBlank(errorBody)) {
                        errorBody = "您没有权限执行当前操作";
                    }
                    break;
                case 404:
                    if (errorBody == null || StringsKt.isBlank(errorBody)) {
                        errorBody = "请求数据不存在";
                    }
                    break;
                case 422:
                    if (errorBody == null || StringsKt.isBlank(errorBody)) {
                        errorBody = "创建失败";
                    }
                    break;
                case 500:
                    if (errorBody == null || StringsKt.isBlank(errorBody)) {
                        errorBody = "服务器错误(500)，请联系总部运营";
                    }
                    break;
                case 503:
                    if (errorBody == null || StringsKt.isBlank(errorBody)) {
                        errorBody = "服务器错误(503)，请联系总部运营";
                    }
                    break;
                case 504:
                    if (errorBody == null || StringsKt.isBlank(errorBody)) {
                        errorBody = "获取失败，请检查网络后再试";
                    }
                    break;
                // These codes clear all Hawk storage and start LoginActivity as a new task. With
                // an error callback set, dispatchError repeats this and also finishes tracked
                // activities.
                case 3:
                case 5:
                    Hawk.deleteAll();
                    Intent intent = new Intent(EduApplication.getInstance(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    EduApplication.getInstance().startActivity(intent);
                    if (errorBody == null || StringsKt.isBlank(errorBody)) {
                        errorBody = "登录过期，请重新登录";
                    }
                    break;
                // Example: status 418 with an empty body falls back to the exception's own
                // message.
                default:
                    if (errorBody == null || StringsKt.isBlank(errorBody)) {
                        errorBody = throwable.getMessage();
                    }
                    break;
            }
            // Reached only when the default case's exception message was null as well.
            if (errorBody == null) {
                errorBody = "服务器错误，请联系总部运营";
            }
            // The numeric status becomes the string code; for example, 404 becomes "404".
            dispatchError(String.valueOf(code), errorBody);
            return;
        }
        // Network failures become ClientException code -104 with a message for the kind of
        // failure. Any other throwable, including ServerException, reaches reportThrowable
        // unchanged.
        if (e instanceof UnknownHostException) {
            e = new ClientException("-104", "未连接到服务器，请检查网络连接");
        } else if (e instanceof ConnectException) {
            e = new ClientException("-104", "未连接到服务器，请检查网络连接");
        } else if (e instanceof SocketTimeoutException) {
            e = new ClientException("-104", "连接服务器超时，请检查网络连接");
        }
        reportThrowable(e);
    }

    @Override
    public void onComplete() {
        // Ends the loading shown in onSubscribe for a successful stream; on failure, onError does
        // this instead.
        if (this.showLoading) {
            ViewCallbacks view = this.viewRef.get();
            if (view != null) {
                view.hideLoading();
            }
        }
    }

    public final void dispatchError(String errorCode, String errorMsg) {
        if (errorCode == null) {
            Intrinsics.checkNotNullParameter(null, "errorCode");
            throw null;
        } else if (errorMsg != null) {
            // Every dispatched code is logged before a target is chosen.
            Log.e("errorCallBack", "errorCallBack 被调用 errorCode = " + errorCode);
            if (this.errorCallback != null) {
                // Codes "3" and "5" finish every tracked activity, clear Hawk and open
                // LoginActivity before the callback runs. These steps happen only when an error
                // callback exists.
                if (Intrinsics.areEqual(errorCode, "3") || Intrinsics.areEqual(errorCode, "5")) {
                    // The lock on AppState.class guards the walk over the shared activity list.
                    synchronized (AppState.class) {
                        List activities = AppState.activities;
                        // With no list, an empty one is walked, so no activity is finished.
                        if (activities == null) {
                            activities = new ArrayList();
                        }
                        Iterator iterator = activities.iterator();
                        while (iterator.hasNext()) {
                            Activity activity = (Activity) iterator.next();
                            // Removing through the iterator empties the list while it is walked,
                            // with no concurrent-modification failure.
                            iterator.remove();
                            activity.finish();
                        }
                    }
                    Hawk.deleteAll();
                    Intent intent = new Intent(EduApplication.getInstance().getApplicationContext(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Starting an activity from the application context needs
                    // FLAG_ACTIVITY_NEW_TASK, as set above.
                    EduApplication.getInstance().getApplicationContext().startActivity(intent);
                    this.errorCallback.invoke(errorCode, errorMsg);
                    return;
                }
                this.errorCallback.invoke(errorCode, errorMsg);
                return;
            }
            // Without a callback, the message goes to the view if it is still alive; otherwise the
            // error is dropped.
            ViewCallbacks view = this.viewRef.get();
            if (view != null) {
                view.showError(errorMsg);
                return;
            }
            return;
        } else {
            Intrinsics.checkNotNullParameter(null, "errorMsg");
            throw null;
        }
    }

    /**
     * The unchecked cast lets a checked exception be thrown without declaring it. The
     * RuntimeException return type only lets callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
