/*
 * Collects feedback text and up to four pictures and submits them through FeedBackPresenter.
 * Tapping the add tile opens the gallery. A background AsyncTask resolves the returned URI to a
 * file path, refuses files above 10 MB, re-encodes the image as JPEG until it is at most 2000 KB
 * and saves it in a FeedBack folder under the capture directory. The saved path is then uploaded
 * through the presenter. Removing a picture deletes the same index from this activity's list and
 * from the presenter's list, so both lists must keep the same order.
 */
package com.cyritro.edu.feature.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.view.Gravity;
import android.widget.Toast;

import androidx.lifecycle.LifecycleObserver;

import com.cyritro.edu.R;
import com.cyritro.edu.feature.base.activity.BaseTitleActivity;
import com.cyritro.edu.feature.mine.presenter.FeedBackPresenter;
import com.cyritro.edu.widget.AutoHeightGridView;

import app.camera.storage.CaptureFileManager;
import app.image.picker.ImagePickerAdapter;
import app.feedback.upload.UploadImageCallback;
import app.feedback.upload.UploadImageFailureCallback;
import app.util.LogUtil;
import app.common.ext.ui.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FeedBackActivity extends BaseTitleActivity implements ImagePickerAdapter.OnImageRemoveListener {

    @Override
    public LifecycleObserver createPresenter() {
        return new FeedBackPresenter();
    }

    @Override
    public void onRemove(int position) {
        // Out-of-range positions are ignored; the presenter's list gets its own bounds check
        // because its length is not tied to the local list.
        if (position >= 0 && position < imagePaths.size()) {
            imagePaths.remove(position);
            List<String> urls = ((FeedBackPresenter) getPresenter()).imagePaths;
            if (position < urls.size()) {
                urls.remove(position);
            }
            // The adapter holds imagePaths itself, so a notify is enough to redraw; removing one
            // of three pictures then shows 2/4.
            adapter.notifyDataSetChanged();
            showImageCount(imagePaths.size());
        }
    }

    public HashMap viewCache;
    public final ImagePickerAdapter adapter = new ImagePickerAdapter(this);
    /**
     * Local paths of compressed pictures; initData hands this same list to the adapter.
     */
    public final List<String> imagePaths = new ArrayList<>();
    /**
     * Folder for compressed copies; onPostExecute treats a result that starts with this path as a
     * saved file rather than an error message.
     */
    public final String imageDir = CaptureFileManager.baseDir + File.separator + "FeedBack";

    @Override
    public void initData() {
        ImagePickerAdapter adapter = this.adapter;
        // The grid offers at most four pictures, matching the n/4 counter.
        adapter.maxCount = 4;
        adapter.items = imagePaths;
        adapter.notifyDataSetChanged();
        this.adapter.removeListener = this;
        GridView gridView = (AutoHeightGridView) findCachedViewById(R.id.grid_view);
        gridView.setAdapter(this.adapter);
        this.adapter.clickListener = new ImagePickerAdapter.OnImageClickListener() {
            @Override
            public final void onItemClick(int position) {
                // Only the add tile opens the gallery, and taps on existing pictures do nothing.
                // Request code 1000 is matched in onActivityResult.
                if (FeedBackActivity.this.adapter.isAddItem(position)) {
                    startActivityForResult(
                            new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                            1000);
                }
            }
        };
    }

    private void showTextCount(int count) {
        TextView limitView = (TextView) findCachedViewById(R.id.tv_limit);
        // The 200 is only displayed; nothing here limits the typed length.
        limitView.setText(count + "/200");
    }

    public void showImageCount(int count) {
        TextView tipView = (TextView) findCachedViewById(R.id.tv_tip);
        tipView.setText(String.format(Locale.CHINA, "%d/4", count));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gallery pick continues; cancelling leaves the list untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            Uri uri = data != null ? data.getData() : null;
            if (uri != null) {
                // Loading stays visible through compression, and onPostExecute hides it only when
                // no file was saved.
                showLoading();
                new ImageCompressTask().execute(uri);
            }
        }
    }

    /**
     * Returns one of three results: the saved file path, a size message for the user, or null for
     * any other failure. onPostExecute tells these apart.
     */
    public final class ImageCompressTask extends AsyncTask<Uri, Void, String> {
        @Override
        public String doInBackground(Uri... params) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Resolves the URI to a file path through the DATA column; a null cursor ends in null.
            Cursor cursor = getContentResolver().query(params[0], filePathColumn, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String imgPath = cursor.getString(columnIndex);
                cursor.close();
                File file = new File(imgPath);
                LogUtil.instance.logDebug("file name:" + file.getName());
                try {
                    // A missing file counts as size 0 and passes. The check works in whole
                    // kilobytes: 10,485,760 bytes is 10240 KB and passes, while 10,486,784 bytes
                    // is 10241 KB and is refused.
                    long fileSize = file.exists() ? file.length() : 0L;
                    if (fileSize / 1024 > 10240) {
                        return "您的图片大小不能超过10MB";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                File imageFileDir = new File(imageDir);
                // If the folder is absent and cannot be created, the task logs and returns null.
                if (!imageFileDir.exists() && !imageFileDir.mkdirs()) {
                    LogUtil.instance.logDebug("图片文件错误");
                } else {
                    //compress image
                    BitmapFactory.Options newOpts = new BitmapFactory.Options();
                    // Decodes the full image at sample size 1 in RGB_565, which uses two bytes per
                    // pixel instead of four.
                    newOpts.inJustDecodeBounds = false;
                    newOpts.inPurgeable = true;
                    newOpts.inInputShareable = true;
                    newOpts.inSampleSize = 1;
                    newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
                    Bitmap bitmap = BitmapFactory.decodeFile(imgPath, newOpts);
                    // A file that does not decode gives no bitmap and the generic failure.
                    if (bitmap == null) {
                        return null;
                    }
                    try {
                        // The copy keeps the source file name, so picking the same picture twice
                        // rewrites one file.
                        String filePath = imageDir + File.separator + file.getName();
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        int options = 100;
                        // Lowers JPEG quality by 10 from 100 until the output is at most 2000 KB,
                        // resetting the buffer each pass so attempts do not add up. Example: 2600
                        // KB at quality 100, then 1800 KB at 90, stops at 90.
                        while (true) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                            if (baos.toByteArray().length / 1024 <= 2000) {
                                break;
                            }
                            baos.reset();
                            options -= 10;
                        }
                        // An IOException while writing is printed and the task returns null.
                        FileOutputStream out = new FileOutputStream(filePath);
                        out.write(baos.toByteArray());
                        out.flush();
                        out.close();
                        return filePath;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // A non-empty result under imageDir is a saved file and goes to upload. Otherwise
            // loading ends and the message is toasted, with the generic failure text used for
            // null.
            if (!TextUtils.isEmpty(result) && result.startsWith(imageDir)) {
                uploadImage(result);
                return;
            }
            hideLoading();
            String message = TextUtils.isEmpty(result) ? "获取图片失败" : result;
            ToastUtil.show(Gravity.BOTTOM, 0, 300, message, Toast.LENGTH_LONG);
        }
    }

    private void uploadImage(String path) {
        ((FeedBackPresenter) getPresenter()).uploadImage(path,
                new UploadImageCallback(this, path),
                new UploadImageFailureCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateLayout(R.layout.activity_feed_back);
        // Shows 0/200 before any text is typed.
        showTextCount(0);
        setTitleText("意见反馈");
    }

    @Override
    public void initBackButton() {
        super.initBackButton();
        ((Button) findCachedViewById(R.id.btn_submit)).setOnClickListener(view -> {
            String text = ((EditText) findCachedViewById(R.id.et_text)).getText().toString();
            // Blank text is allowed when a picture is attached; whitespace-only text with no
            // pictures is refused.
            if (TextUtils.isEmpty(text.trim()) && imagePaths.isEmpty()) {
                ToastUtil.show(Gravity.BOTTOM, 0, 300, "请输入反馈内容", Toast.LENGTH_LONG);
                return;
            }
            showLoading();
            // Success closes the screen after hiding the loading state.
            Function0<Unit> onSuccess = () -> {
                ToastUtil.show(Gravity.BOTTOM, 0, 300, "反馈成功", Toast.LENGTH_LONG);
                hideLoading();
                finish();
                return Unit.INSTANCE;
            };
            Function1<String, Unit> onFailure = it -> {
                hideLoading();
                ToastUtil.show(Gravity.BOTTOM, 0, 300, it, Toast.LENGTH_LONG);
                return Unit.INSTANCE;
            };
            ((FeedBackPresenter) getPresenter()).submitFeedback(text, onSuccess, onFailure);
        });

        ((EditText) findCachedViewById(R.id.et_text)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Counts UTF-16 characters, so some emoji count as two.
                int length = editable.toString().length();
                showTextCount(length);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
    }

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A missing view is cached as null, and because null reads as a miss, the lookup is
        // retried on the next call.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
