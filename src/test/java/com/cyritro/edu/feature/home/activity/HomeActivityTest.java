package com.cyritro.edu.feature.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.R;
import com.cyritro.edu.entity.BaseInfoEntity;
import com.orhanobut.hawk.Hawk;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.ServiceUpdateDialog;
import app.dialog.SwitchCityDialog;
import app.global.AppState;

/** J2 version check and J3 app notice at home start. */
public class HomeActivityTest extends AppTest {

    @Before
    public void freshProcess() {
        // A new process starts with no notice on screen (this flag is process-wide and outlives a test).
        AppState.noticeShowing = false;
    }

    /**
     * The home's notice timer fires (it runs at once and then every 30 s). Its first run can reach
     * the screen before Robolectric has resumed it, which a device never does, so tests fire it too.
     */
    private static void tick(HomeActivity home) {
        home.noticeTask.run();
    }

    @After
    public void seedAnswers() {
        server.setVersion(1, "1.0.0");
        server.setNotice("1", true, "系统公告", "为提升服务质量，系统将于本周六 22:00-24:00 进行维护，届时暂停学习与考试。");
    }

    private static <T extends Dialog> List<T> shown(Class<T> type) {
        return ShadowDialog.getShownDialogs().stream().filter(type::isInstance).map(type::cast)
                .collect(Collectors.toList());
    }

    /** Lets the local server answer with the clock standing still (no timers fire). */
    private static void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void newerVersionShowsUpgradeDialogWhoseDownloadOpensTheUrl() {
        server.setVersion(2, "1.1.0");
        HomeActivity home = openHome();
        waitFor(() -> !shown(SwitchCityDialog.class).isEmpty());
        SwitchCityDialog dialog = shown(SwitchCityDialog.class).get(0);
        assertEquals("升级提醒", text(dialog, R.id.tv_dialog_title));
        assertEquals("1. 优化课程播放体验\n2. 修复已知问题", text(dialog, R.id.tv_dialog_content));
        assertEquals("去下载", text(dialog, R.id.tv_dialog_confirm));
        assertEquals("暂不下载", text(dialog, R.id.tv_dialog_cancel));
        BaseInfoEntity saved = Hawk.get("key_base_info");
        assertEquals(2, saved.getConfig().getVersion_code());

        // The app ends its process after handing the link to the browser: keep the test JVM alive.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            assertThrows(SecurityException.class, () -> dialog.findViewById(R.id.tv_dialog_confirm).performClick());
        } finally {
            System.setSecurityManager(before);
        }
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.baseUrl() + "page/download", browser.getDataString());
        assertTrue(home.isFinishing());
    }

    @Test
    public void upgradeIsOfferedOnlyForANewerVersionAndCanBeDeclined() {
        HomeActivity home = openHome();
        waitFor(() -> Hawk.get("key_base_info") != null);
        settle();
        assertTrue(shown(SwitchCityDialog.class).isEmpty());
        home.finish();

        // A higher code that still names the installed version offers nothing either.
        Hawk.delete("key_base_info");
        server.setVersion(2, "1.0.0");
        home = openHome();
        waitFor(() -> Hawk.get("key_base_info") != null);
        settle();
        assertTrue(shown(SwitchCityDialog.class).isEmpty());
        home.finish();

        // Not forced: "暂不下载" just closes the offer and the app stays open.
        server.setVersion(3, "1.2.0");
        HomeActivity third = openHome();
        waitFor(() -> !shown(SwitchCityDialog.class).isEmpty());
        SwitchCityDialog offer = shown(SwitchCityDialog.class).get(0);
        assertEquals(View.VISIBLE, offer.findViewById(R.id.tv_dialog_cancel).getVisibility());
        offer.findViewById(R.id.tv_dialog_cancel).performClick();
        assertFalse(offer.isShowing());
        assertFalse(third.isFinishing());
        assertNull(shadowOf(third).getNextStartedActivity());
    }

    @Test
    public void appNoticeShowsOnceAndClosingRemembersItsVersion() {
        server.setNotice("7", true, "系统公告", "本周六系统维护");
        HomeActivity home = openHome();
        tick(home);
        waitFor(() -> !shown(ServiceUpdateDialog.class).isEmpty());
        ServiceUpdateDialog notice = shown(ServiceUpdateDialog.class).get(0);
        assertEquals("系统公告", text(notice, R.id.tv_dialog_title));
        assertEquals("本周六系统维护", text(notice, R.id.tv_dialog_content));
        assertEquals(View.VISIBLE, notice.findViewById(R.id.tv_dialog_cancel).getVisibility());

        notice.findViewById(R.id.tv_dialog_cancel).performClick();
        assertFalse(notice.isShowing());
        assertEquals(Boolean.TRUE, Hawk.get("key_has_dialog_closed_7"));

        // The next check finds the same version closed: nothing new shows.
        tick(home);
        settle();
        assertEquals(1, shown(ServiceUpdateDialog.class).size());
        // A new notice version is shown again.
        server.setNotice("9", true, "系统公告", "新的公告");
        tick(home);
        waitFor(() -> shown(ServiceUpdateDialog.class).size() == 2);
        assertEquals("新的公告", text(shown(ServiceUpdateDialog.class).get(1), R.id.tv_dialog_content));
    }

    @Test
    public void noticeThatCannotBeClosedHasNoCloseButtonAndIsNotShownTwice() {
        server.setNotice("8", false, "停服公告", "系统升级中");
        HomeActivity home = openHome();
        tick(home);
        waitFor(() -> !shown(ServiceUpdateDialog.class).isEmpty());
        ServiceUpdateDialog notice = shown(ServiceUpdateDialog.class).get(0);
        assertEquals(View.GONE, notice.findViewById(R.id.tv_dialog_cancel).getVisibility());
        notice.onBackPressed();
        assertTrue(notice.isShowing());
        assertNull(Hawk.get("key_has_dialog_closed_8"));

        // While it is on screen, the next check does not stack another one.
        tick(home);
        settle();
        assertEquals(1, shown(ServiceUpdateDialog.class).size());
    }
}
