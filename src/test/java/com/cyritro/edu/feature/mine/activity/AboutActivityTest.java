/*
 * Checks the about screen reached from home through 我的 and settings. It shows the version label,
 * answers an update check from the base info that home start saved, and opens feedback. The test
 * raises the server's version and opens the screen again, and this time the check shows an upgrade
 * dialog whose confirm button opens the download page.
 */
package com.cyritro.edu.feature.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.R;
import com.cyritro.edu.entity.BaseInfoEntity;
import com.cyritro.edu.feature.home.activity.HomeActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.SwitchCityDialog;

/** J15: about (version name, update check from the saved base info, feedback). */
public class AboutActivityTest extends AppTest {

    /**
     * The test raises the server version, so it is set back to 1 and "1.0.0" after each test for
     * the tests that follow.
     */
    @After
    public void seedVersion() {
        server.setVersion(1, "1.0.0");
    }

    /** Home → 我的 → settings → 关于我们, once home start has saved the base info it got. */
    private static AboutActivity openAbout(String serverVersion) {
        // Waits until the saved base info carries the expected version, since an earlier value may
        // still be stored when home opens.
        HomeActivity home = openTab(4);
        waitFor(() -> Hawk.contains("key_base_info") && serverVersion.equals(
                ((BaseInfoEntity) Hawk.get("key_base_info")).getConfig().getNew_version()));
        home.mineFragment.getView().findViewById(R.id.iv_setting).performClick();
        SettingActivity setting = startNext(home, SettingActivity.class);
        setting.findViewById(R.id.lin_about_us).performClick();
        return startNext(setting, AboutActivity.class);
    }

    @Test
    public void showsVersionChecksForUpdateAndOpensFeedback() {
        AboutActivity about = openAbout("1.0.0");
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("示例应用  ｜ 版本号1.0.0", text(about, R.id.tv_version_name));
        about.findViewById(R.id.lin_check_update).performClick();
        // The same version on server and app gives a toast and no dialog.
        assertEquals("当前已经是最新版本", ShadowToast.getTextOfLatestToast());
        about.findViewById(R.id.lin_to_feedback).performClick();
        assertEquals(FeedBackActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());

        // A higher version code with name "1.1.0" makes the update check show the upgrade dialog.
        server.setVersion(2, "1.1.0");
        AboutActivity later = openAbout("1.1.0");
        later.findViewById(R.id.lin_check_update).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SwitchCityDialog);
        assertEquals("升级提示", text(dialog, R.id.tv_dialog_title));
        assertEquals("1. 优化课程播放体验\n2. 修复已知问题",
                text(dialog, R.id.tv_dialog_content));
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        Intent download = shadowOf(later).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // Confirming opens the server's download page in a viewer.
        assertEquals(server.baseUrl() + "page/download", download.getData().toString());
    }
}
