/*
 * Checks feedback with images and the rules of the image grid. A content provider registered as
 * test.gallery answers the screen's pick request, giving back the path of a file the test wrote.
 * photo writes a small PNG padded to a chosen size, and realPhoto writes a large noisy one for the
 * compression path. pick taps the add cell and returns that file as the result. The server store
 * records each feedback sent, so the first test counts entries before and after.
 */
package com.cyritro.edu.feature.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.R;
import com.cyritro.edu.feature.home.activity.HomeActivity;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/**
 * J16: feedback with images, and the rules of the image grid (4 images, 10 MB). The host's real
 * image decoder (native graphics, as in the start command) compresses the picked photos.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedBackActivityTest extends AppTest {

    /** The host's gallery: its content Uris give the picked file's path in the _data column. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // One row with a single _data column holding the path query parameter, so the screen
            // can turn the picked Uri back into a file path.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
            cursor.addRow(new Object[] {uri.getQueryParameter("path")});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri is reported as a PNG, whatever file it points to.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void installGallery() {
        // Registered before each test under the same authority that pick puts into its Uris.
        Robolectric.buildContentProvider(Gallery.class).create("test.gallery");
    }

    private static File photo(String name, long size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // The file starts as the PNG bytes that PersonalInfoActivityTest holds. A size above 0
        // then pads it with zero bytes up to that length; 0 keeps the PNG as it is.
        Files.write(file.toPath(), PersonalInfoActivityTest.PNG);
        if (size > 0) {
            try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
                f.setLength(size);
            }
        }
        return file;
    }

    /** A photo of real size: a noisy picture, well over 100 KB as a PNG. */
    private static File realPhoto(String name) throws Exception {
        // 400 by 300 pixels of random colour, seeded with 1 so each run draws the same picture;
        // noise compresses poorly, so the PNG stays above 100 KB.
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 400; x++) {
                image.setRGB(x, y, random.nextInt(0x1000000));
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        ImageIO.write(image, "png", file);
        assertTrue(file.length() > 100 * 1024);
        return file;
    }

    private static View cell(FeedBackActivity page, int i) {
        GridView grid = page.findViewById(R.id.grid_view);
        // The grid is measured and laid out at fixed pixel sizes so that its child views exist for
        // getChildAt.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        return grid.getChildAt(i);
    }

    private static int cells(FeedBackActivity page) {
        // Counts adapter items, which include the add cell while fewer than 4 images are shown: 2
        // images give 3 cells.
        return ((GridView) page.findViewById(R.id.grid_view)).getAdapter().getCount();
    }

    /** Taps the add cell and answers the gallery request with the given file. */
    private static void pick(FeedBackActivity page, File file) {
        // The last cell is the add cell while there is room for another image.
        cell(page, cells(page) - 1).findViewById(R.id.iv_img).performClick();
        IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        Uri uri = Uri.parse("content://test.gallery/images").buildUpon()
                .appendQueryParameter("path", file.getAbsolutePath()).build();
        // Delivers the gallery's answer as if the user had picked the file.
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static FeedBackActivity openFeedback() {
        HomeActivity home = openTab(4);
        home.mineFragment.getView().findViewById(R.id.iv_setting).performClick();
        SettingActivity setting = startNext(home, SettingActivity.class);
        setting.findViewById(R.id.lin_about_us).performClick();
        AboutActivity about = startNext(setting, AboutActivity.class);
        about.findViewById(R.id.lin_to_feedback).performClick();
        return startNext(about, FeedBackActivity.class);
    }

    @Test
    public void feedbackWithImagesAndNoTextIsSent() throws Exception {
        // The server store keeps feedback from earlier tests, so only the new entry is checked.
        int before = server.store().feedbacks.size();
        FeedBackActivity page = openFeedback();
        assertEquals("意见反馈", text(page, R.id.tvTitle));
        page.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        pick(page, photo("a.png", 0));
        waitFor(() -> "1/4".equals(text(page, R.id.tv_tip)));
        pick(page, realPhoto("b.png"));
        waitFor(() -> "2/4".equals(text(page, R.id.tv_tip)));
        pick(page, photo("c.png", 0));
        waitFor(() -> "3/4".equals(text(page, R.id.tv_tip)));
        // Deleting the first image brings the tip from 3/4 to 2/4, and the grid holds two images
        // plus the add cell.
        cell(page, 0).findViewById(R.id.iv_delete).performClick();
        assertEquals("2/4", text(page, R.id.tv_tip));
        assertEquals(3, cells(page));

        EditText content = page.findViewById(R.id.et_text);
        content.setText("很好用");
        // The limit counts characters: three characters give "3/200".
        assertEquals("3/200", text(page, R.id.tv_limit));
        // Empty text with images attached is accepted, and the content goes to the server as an
        // empty string.
        content.setText("");
        page.findViewById(R.id.btn_submit).performClick();
        waitForToast("反馈成功");
        assertTrue(page.isFinishing());
        assertEquals(before + 1, server.store().feedbacks.size());
        JsonObject sent = server.store().feedbacks.get(before);
        assertEquals("feedback", sent.get("type").getAsString());
        assertEquals("", sent.get("content").getAsString());
        assertEquals(2, sent.getAsJsonArray("paths").size());
        assertTrue(sent.getAsJsonArray("paths").get(0).getAsString().endsWith(".png"));
    }

    @Test
    public void gridTakesFourImagesAndRefusesOneOverTenMegabytes() throws Exception {
        FeedBackActivity page = openFeedback();
        // 10 MB plus 1025 bytes is refused, while exactly 10 × 1024 × 1024 bytes is accepted in
        // the loop below.
        pick(page, photo("big.png", 10L * 1024 * 1024 + 1025));
        waitForToast("您的图片大小不能超过10MB");
        assertFalse(page.progressDialog.isShowing());
        assertEquals("0/4", text(page, R.id.tv_tip));
        // a file that is no picture
        File notes = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.png");
        Files.write(notes.toPath(), "notes".getBytes());
        // Bytes that are no image give a failure toast, hide the progress dialog and add nothing.
        pick(page, notes);
        waitForToast("获取图片失败");
        assertFalse(page.progressDialog.isShowing());
        assertEquals("0/4", text(page, R.id.tv_tip));

        for (int i = 1; i <= 4; i++) {
            pick(page, photo("p" + i + ".png", 10L * 1024 * 1024));
            String tip = i + "/4";
            waitFor(() -> tip.equals(text(page, R.id.tv_tip)));
        }
        // four images and no add cell any more
        assertEquals(4, cells(page));
        assertEquals(View.VISIBLE, cell(page, 3).findViewById(R.id.iv_delete).getVisibility());
    }
}
