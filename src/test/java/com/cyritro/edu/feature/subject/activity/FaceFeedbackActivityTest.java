/*
 * Tests the manual-help form reached from the face check's feedback link. The form loads the
 * user's name, then takes an ID-card photo and a face photo from the gallery, each uploaded once
 * picked, and submits them. jpeg writes the photos as real JPEGs that are passed back as file
 * URIs. The submission is checked in the server's stored feedbacks: type "facehelp" with two
 * upload paths.
 */
package com.cyritro.edu.feature.subject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.R;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J26: the manual-help form of the face check (ID-card and face photos, then the feedback). */
public class FaceFeedbackActivityTest extends AppTest {

    /**
     * Writes a 32 by 32 light-gray JPEG at quality 90 and closes the stream, so callers pass a
     * fresh stream and need not close it.
     */
    static void jpeg(OutputStream out) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    @Test
    public void uploadsBothPhotosAndSubmitsFaceHelp() throws Exception {
        CameraActivity camera = CameraActivityTest.openCourse1Check();
        // The feedback link opens the form directly, with no failed attempt before it.
        camera.findViewById(R.id.tv_to_feedback).performClick();
        FaceFeedbackActivity form = startNext(camera, FaceFeedbackActivity.class);
        assertEquals("人脸识别人工协助", ((TextView) form.findViewById(R.id.tvTitle)).getText().toString());
        waitFor(() -> "张三".equals(text(form, R.id.tv_user_name)));

        // ID card from the gallery
        form.findViewById(R.id.iv_id_card_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_photo).performClick();
        IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File card = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
        jpeg(new FileOutputStream(card));
        // The gallery answer here is a file URI of the cache file rather than a content URI.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(card)));
        // idCardPhotoUrl becomes non-null once the upload answers; waiting for it keeps the submit
        // below from racing the upload.
        waitFor(() -> form.idCardPhotoUrl != null);

        // With only the ID card uploaded, submit shows 请上传图片, so both photos are required.
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        // face photo from the gallery too
        form.findViewById(R.id.iv_face_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_photo).performClick();
        IntentForResult pickFace = shadowOf(form).getNextStartedActivityForResult();
        File face = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        jpeg(new FileOutputStream(face));
        shadowOf(form).receiveResult(pickFace.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(face)));
        waitFor(() -> form.facePhotoUrl != null);

        // Counting stored feedbacks first lets the new one be read by index, whatever earlier
        // tests stored.
        int before = server.store().feedbacks.size();
        form.findViewById(R.id.btn_submit).performClick();
        waitForToast("提交成功");
        assertTrue(form.isFinishing());
        JsonObject sent = server.store().feedbacks.get(before);
        assertEquals("facehelp", sent.get("type").getAsString());
        // Two paths, one per uploaded photo; the first must point under /uploads/.
        assertEquals(2, sent.getAsJsonArray("paths").size());
        assertTrue(sent.getAsJsonArray("paths").get(0).getAsString().contains("/uploads/"));
    }
}
