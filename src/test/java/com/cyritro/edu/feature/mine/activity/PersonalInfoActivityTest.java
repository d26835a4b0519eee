/*
 * Drives the personal-info screen with Robolectric. The first test logs in, reaches the screen
 * from the mine tab and checks the profile fields. It then takes the avatar sheet through cancel,
 * a gallery pick and a crop, and confirms the new avatar path both from the API and from the
 * locally stored user info. The second test covers the camera route: the photo file chosen before
 * the camera opens must survive a saved and restored instance state, so that the rebuilt screen
 * can still hand that file to the crop step.
 */
package com.cyritro.edu.feature.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.R;
import com.cyritro.edu.feature.home.activity.HomeActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.ActionDialog;
import app.network.api.ApiServiceHolder;
import app.util.ConfigUtils;

/** J13: personal info and the new avatar (gallery, crop, upload). */
public class PersonalInfoActivityTest extends AppTest {

    /** A 1x1 PNG, as the crop app would write it. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    @Test
    public void showsTheUserAndUploadsACroppedAvatarFromTheGallery() throws Exception {
        login("13800000001", "123456");
        // Index 4 opens the tab whose fragment is read below as mineFragment.
        HomeActivity home = openTab(4);
        View me = home.mineFragment.getView();
        // Waiting for the tab to show the user's name means the profile request has answered
        // before the details row is clicked.
        waitFor(() -> "张三".equals(text(me, R.id.tv_mine_user_name)));
        me.findViewById(R.id.lin_persional_info_layout).performClick();
        PersonalInfoActivity info = startNext(home, PersonalInfoActivity.class);
        waitFor(() -> "张三".equals(text(info, R.id.tv_user_name)));
        assertEquals("个人资料", text(info, R.id.tvTitle));
        assertEquals("110101199003070011", text(info, R.id.tv_user_identity_num));
        assertEquals("安全员", text(info, R.id.tv_user_job));
        assertEquals("星辰建设有限公司", text(info, R.id.tv_user_company));

        // The first sheet is cancelled to show that the row can be clicked again and build a fresh
        // sheet, which is why getLatestDialog is read a second time.
        info.findViewById(R.id.lin_user_avatar).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ActionDialog);
        sheet.findViewById(R.id.tv_cancel).performClick();
        assertFalse(sheet.isShowing());
        info.findViewById(R.id.lin_user_avatar).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.tv_select_photo).performClick();
        assertFalse(again.isShowing());

        // the gallery answers with the picked image, the crop app writes its output file
        IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        // The pick request must be a gallery ACTION_PICK, and answering it with RESULT_OK and a
        // content URI is what makes the screen start the crop.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        // The crop must take the picked URI as its data and name its output file through
        // EXTRA_OUTPUT; the test writes the PNG bytes to that path itself.
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picked, crop.intent.getData());
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(out.getPath()).toPath(), PNG);
        // The crop result carries no Intent, so the screen has to read the image from the output
        // file it chose.
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null);
        waitForToast("修改头像成功");

        // The avatar is read back from the server to check that the upload was stored, then
        // compared with ConfigUtils so the cached user info matches the server copy.
        String avatar = fetch(ApiServiceHolder.getCrmService().getUserInfo()).getAvatar();
        assertTrue(avatar, avatar.contains("/uploads/"));
        assertEquals(avatar, ConfigUtils.getUserInfo().getAvatar());
    }

    @Test
    public void aPhotoTakenWhileTheScreenIsRebuiltGoesToTheCrop() throws Exception {
        login("13800000001", "123456");
        // Built directly with setup() rather than reached by navigation; cameraFile is read right
        // after the take-photo click, once the screen has picked the file for the camera.
        ActivityController<PersonalInfoActivity> screen = Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        screen.get().findViewById(R.id.lin_user_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        File photo = screen.get().cameraFile;
        // the system ends the app while the camera is in front, then rebuilds the screen
        Bundle state = new Bundle();
        // Pause, stop and saveInstanceState mimic the system ending the activity while the camera
        // is in front; the Bundle is all the new instance receives.
        screen.pause().stop().saveInstanceState(state);
        // setup(state) restores from that Bundle, so the new instance can know the photo file only
        // through its saved state.
        PersonalInfoActivity rebuilt = Robolectric.buildActivity(PersonalInfoActivity.class).setup(state).get();
        // The photo is written after the rebuild, as a camera would finish once the screen has
        // come back.
        Files.write(photo.toPath(), PNG);
        // Request code 3 is how the take-photo result is delivered here, with no data, since the
        // camera writes to the file it was given.
        rebuilt.onActivityResult(3, Activity.RESULT_OK, null);
        IntentForResult crop = shadowOf(rebuilt).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop must receive a FileProvider URI for the very same file under this authority,
        // which shows the rebuilt screen recovered the path.
        assertEquals(FileProvider.getUriForFile(rebuilt, "com.cyritro.edu.fileProvider", photo), crop.intent.getData());
    }
}
