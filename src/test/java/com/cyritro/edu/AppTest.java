package com.cyritro.edu;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.network.api.ApiServiceHolder;
import com.cyritro.edu.entity.LoginInfoModel;
import com.cyritro.edu.feature.home.activity.HomeActivity;
import com.orhanobut.hawk.Hawk;

import stubserver.ApiServer;

/**
 * Base of the app's tests: one API server stand-in for the whole run, the app pointed at it
 * through the edu.api.baseUrl setting, and helpers to wait for answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ApiServer server;

    /** Home screens opened by a test; their notice timers are stopped after it. */
    private static final java.util.List<ActivityController<HomeActivity>> homes = new java.util.ArrayList<>();

    @org.junit.After
    public void closeHomes() {
        for (ActivityController<HomeActivity> home : homes) {
            if (home.get().timer != null) {
                home.get().timer.cancel();
            }
        }
        homes.clear();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("edu.api.baseUrl", server.baseUrl());
        }
    }

    /** Logs in through the app's own API client and keeps the login model where the login screen does. */
    protected static LoginInfoModel login(String phone, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("type", "0");
        params.put("verifyCode", "");
        LoginInfoModel model = await(ApiServiceHolder.getCrmService().login(params)).getData();
        Hawk.put("key_login_user_info", model);
        return model;
    }

    /** The first answer of a request made through the app's API client (answers arrive on the main looper). */
    protected static <T> T await(io.reactivex.Observable<T> request) {
        java.util.concurrent.atomic.AtomicReference<T> answer = new java.util.concurrent.atomic.AtomicReference<>();
        request.subscribe(answer::set);
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    /** The home screen as the launcher opens it. */
    protected static HomeActivity openHome() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        homes.add(controller);
        return controller.get();
    }

    /** Home as the launcher opens it, with the tab at index (0 首页 ... 3 社区答疑, 4 我的) tapped. */
    protected static HomeActivity openTab(int index) {
        HomeActivity home = openHome();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        com.flyco.tablayout.CommonTabLayout tabs = home.findViewById(com.cyritro.edu.R.id.home_tab_layout);
        ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The data of one API answer (answers arrive on the main looper, so this idles it instead of blocking). */
    protected static <T> T fetch(io.reactivex.Observable<com.cyritro.edu.net.entity.CRMResponseJson<T>> call) {
        java.util.concurrent.atomic.AtomicReference<com.cyritro.edu.net.entity.CRMResponseJson<T>> answer =
                new java.util.concurrent.atomic.AtomicReference<>();
        call.subscribe(answer::set);
        waitFor(() -> answer.get() != null);
        return answer.get().getData();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting");
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The text of a TextView in a row, on a screen or in a dialog. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
    }

    /** Taps a button and expects the toast it shows. */
    protected static void toastAfterClick(Activity a, int id, String toast) {
        click(a, id);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The next activity the given one started, created and shown. */
    protected static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }
}
