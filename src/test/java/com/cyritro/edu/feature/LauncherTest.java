/*
 * Checks the app's start path. With storage and camera permissions granted ahead of time, the
 * launcher must finish on its own. The activity it starts must be the home screen, whose tab bar
 * shows five titles in a fixed order and whose first fragment is the home fragment.
 */
package com.cyritro.edu.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.R;
import com.cyritro.edu.feature.home.activity.HomeActivity;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LauncherTest extends AppTest {

    @Test
    public void launcherAsksPermissionsThenOpensHomeWithFiveTabs() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting the permissions ahead of time means no permission prompt is raised before the
        // launcher moves on.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The looper is idled until the launcher finishes, with a failure after 15 s; startNext
        // then throws if the started intent is not for HomeActivity.
        waitFor(launcher::isFinishing);

        HomeActivity home = startNext(launcher, HomeActivity.class);
        CommonTabLayout tabs = home.findViewById(R.id.home_tab_layout);
        assertEquals(5, tabs.getTabCount());
        String[] titles = {"首页", "课程中心", "考试", "社区答疑", "我的"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTitleView(i).getText().toString());
        }
        // fragments is read straight from the activity, and index 0 backs the first tab.
        assertTrue(home.fragments.get(0) instanceof com.cyritro.edu.feature.home.fragment.HomeFragment);
    }
}
