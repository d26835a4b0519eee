/*
 * Checks how LoadingSubscriber reports failures on a live login screen. A login the server rejects
 * must show the server's own message as a toast. A stream that fails with ConnectException must
 * show the fixed no-connection text. In both cases the data callback never runs, which the
 * answered flag shows.
 */
package app.net.rx;

import static org.junit.Assert.assertFalse;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.feature.login.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.util.HashMap;
import java.util.Map;

import app.network.api.ApiServiceHolder;
import io.reactivex.Observable;

public class RequestObserverTest extends AppTest {

    @Test
    public void serverMessageIsShownAsItComesAndNoServerGetsTheConnectionText() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        boolean[] answered = {false};
        Map<String, String> params = new HashMap<>();
        params.put("phone", "13800000001");
        params.put("password", "wrong-password");
        params.put("type", "0");
        params.put("verifyCode", "");
        // A real request to the API server with a wrong password, so the toast text comes from the
        // server's answer.
        ApiServiceHolder.getCrmService().login(params)
                .subscribe(new LoadingSubscriber<>(new WeakReference<>(screen), false, null, null,
                        data -> answered[0] = true, 12));
        waitForToast("密码错误");
        assertFalse(answered[0]);

        // Observable.error never touches the network, so only the subscriber's handling of a
        // connection failure is exercised here.
        Observable.<com.cyritro.edu.net.entity.CRMResponseJson<Object>>error(new ConnectException("refused"))
                .subscribe(new LoadingSubscriber<>(new WeakReference<>(screen), false, null, null,
                        data -> answered[0] = true, 12));
        waitForToast("未连接到服务器，请检查网络连接");
        assertFalse(answered[0]);
    }
}
