/*
 * Starts the app from its launcher with the storage and camera permissions already granted. It
 * waits for the launcher to finish, then opens the home screen it started. After giving the home
 * tab's network answers several seconds of looper time, it prints the screen's class name and
 * every visible text, then draws the window into a PNG. The NATIVE graphics mode makes the saved
 * image hold real rendered pixels.
 */
package com.cyritro.edu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyritro.edu.feature.LauncherActivity;
import com.cyritro.edu.feature.home.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (not part of the test run): the app from its launcher against the
 * server stand-in, the permissions granted as a user would, then the screen reached is reported
 * and saved as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // waitFor idles the main looper until the launcher finishes, and gives up with an
        // AssertionError after 15 seconds.
        waitFor(launcher::isFinishing);
        // The call fails unless the launcher's last started intent targets HomeActivity.
        HomeActivity home = startNext(launcher, HomeActivity.class);
        // Each round advances the main looper clock by 50 ms and sleeps 20 ms of real time. Over
        // 100 rounds that is 5 s of looper time and about 2 s of wall time, so answers from
        // network threads can be posted and handled.
        for (int i = 0; i < 100; i++) { // let the home tab's answers arrive
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(home.getWindow().getDecorView(), texts);
        System.out.println("Screen reached: " + home.getClass().getName());
        System.out.println("Texts shown: " + texts);
        save(home, new File("target/start.png"));
        System.out.println("Saved: target/start.png");
    }

    /**
     * Walks the view tree depth first in child order. A view that is not VISIBLE is skipped
     * together with its whole subtree, and empty texts are left out.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so an unmeasured window still yields
        // a 1x1 image instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; mkdirs returns false when target already
        // exists, and that result is ignored.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
