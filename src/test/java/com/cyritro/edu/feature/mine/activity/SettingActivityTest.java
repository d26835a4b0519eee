/*
 * Exercises the settings screen first as a guest and then as a logged-in user. As a guest, the
 * reset-password and log-out rows are hidden. Logged in, the reset row opens ResetPasswordActivity
 * with its flag false. Clear cache deletes a nested cache file and toasts only after a delay,
 * about opens AboutActivity, and log-out empties the Hawk store, clears the login and restarts
 * HomeActivity with a cleared task.
 */
package com.cyritro.edu.feature.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.R;
import com.cyritro.edu.feature.home.activity.HomeActivity;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.util.ConfigUtils;

/** J14: settings (reset password row, clear cache, about, log out). */
public class SettingActivityTest extends AppTest {

    /**
     * Opens settings from the gear icon on tab 4, the way a user would reach it.
     */
    private static SettingActivity openSettings() {
        HomeActivity home = openTab(4);
        home.mineFragment.getView().findViewById(R.id.iv_setting).performClick();
        return startNext(home, SettingActivity.class);
    }

    @Test
    public void settingsClearCacheOpenAboutAndLogOut() throws Exception {
        // Opened before login, so the two rows that need an account should be GONE.
        SettingActivity guest = openSettings();
        assertEquals(View.GONE, guest.findViewById(R.id.lin_reset_password).getVisibility());
        assertEquals(View.GONE, guest.findViewById(R.id.lin_log_out).getVisibility());

        login("13800000001", "123456");
        SettingActivity setting = openSettings();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.lin_reset_password).getVisibility());
        setting.findViewById(R.id.lin_reset_password).performClick();
        Intent reset = shadowOf(setting).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());
        // The extra is read with a default of true, so a false result proves the row really passed
        // false rather than leaving the extra out.
        assertFalse(reset.getBooleanExtra("isFrogetPassword", true));

        // Placing the file in a subfolder of the cache dir checks that clearing removes nested
        // content too.
        File cached = new File(setting.getCacheDir(), "img/cached.bin");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[] {1, 2, 3});
        setting.findViewById(R.id.lin_clear_memory).performClick();
        assertFalse(cached.exists());
        // No toast right after the click; only after the main looper is advanced 1500 ms does the
        // success toast appear.
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());

        setting.findViewById(R.id.lin_about_us).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        setting.findViewById(R.id.lin_log_out).performClick();
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ConfigUtils.isLoggedIn());
        // A Hawk count of zero means log-out removed every stored key, not just the login.
        assertEquals(0, Hawk.count());
        Intent home = shadowOf(setting).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK leaves home as the only screen in the task.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
