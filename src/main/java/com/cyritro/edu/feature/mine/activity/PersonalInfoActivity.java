/*
 * Shows the user's profile and lets the user replace the avatar. initData loads the user through
 * the presenter and fills the views with updateUserInfo. Tapping the avatar row opens
 * ActionDialog, which calls back onPickPhoto (request code 5) or onTakePhoto (request code 3).
 * onActivityResult passes either image to cropImage (request code 4), then displays the cropped
 * file and uploads it as multipart, storing the returned url on the cached user. cameraFile and
 * cropFile carry state from launching an external app to its result, so they are saved and
 * restored across recreation.
 */
package com.cyritro.edu.feature.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleObserver;

import com.cyritro.edu.R;
import com.cyritro.edu.entity.UploadAvatarResultEntity;
import com.cyritro.edu.entity.UserInfoModel;
import com.cyritro.edu.feature.base.activity.BaseTitleActivity;
import com.cyritro.edu.feature.mine.presenter.PersonalInfoPresenter;
import com.cyritro.edu.mvp.BasePresenter;

import app.dialog.ActionDialog;
import app.camera.storage.CaptureFileManager;
import app.avatar.upload.AvatarErrorMessageCallback;
import app.avatar.upload.AvatarUploadCallback;
import app.listener.TwoStepCallback;
import app.network.api.ApiServiceHolder;
import app.net.rx.LoadingSubscriber;
import app.util.ConfigUtils;
import image.request.ImageLoader;

import app.common.ext.ui.ToastUtil;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人资料页面
 */
public final class PersonalInfoActivity extends BaseTitleActivity implements TwoStepCallback {

    /**
     * Camera capture target. onTakePhoto sets it, and result code 3 reads it back.
     */
    public File cameraFile;

    /**
     * Crop output file. cropImage sets it before launching the crop app, request code 4 reads it,
     * and it is kept across recreation together with cameraFile.
     */
    public File cropFile;

    /**
     * Set only on API 24 and above, to the FileProvider content uri that is handed to the camera.
     */
    public Uri photoUri;

    /**
     * Maps view id to View; findCachedView creates and fills it lazily.
     */
    public HashMap viewCache;

    @Override
    public LifecycleObserver createPresenter() {
        return new PersonalInfoPresenter();
    }

    /**
     * 从相册选择
     */
    @Override
    public void onPickPhoto() {
        // The picked image's uri comes back in data.getData() under request code 5.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 5);
    }

    /**
     * 使用拍照
     */
    @Override
    public void onTakePhoto() {
        // The field is written before the null check, so a failed creation also clears any earlier
        // cameraFile, and nothing is launched.
        File file = CaptureFileManager.INSTANCE.createCaptureFile(false);
        cameraFile = file;
        if (file == null) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri origin;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String authority = "com.cyritro.edu.fileProvider";
            origin = FileProvider.getUriForFile(this, authority, file);
            photoUri = origin;

        } else {
            origin = Uri.fromFile(cameraFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, origin);
        //将图片保存为JPEG格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // Launch only if some app handles image capture; otherwise the tap does nothing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 3);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that is not OK, such as a cancelled camera or crop, only logs the result code,
        // whatever the request was.
        if (resultCode == RESULT_OK) {//获取成功，开始剪裁

            Uri sourceUri = null;

            // The camera writes straight to EXTRA_OUTPUT, so data is not read. The image is found
            // through cameraFile, which onCreate restores if the activity was recreated while the
            // camera ran.
            if (requestCode == 3) {//拍照
                if (cameraFile == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // A content uri is built here on every API level, while onTakePhoto passed a file
                // uri below API 24.
                sourceUri = FileProvider.getUriForFile(this, "com.cyritro.edu.fileProvider", cameraFile);
                Intrinsics.checkExpressionValueIsNotNull(sourceUri, "sourceUri");
                cropImage(sourceUri);
            } else if (requestCode == 4) {//剪裁完成显示
                // With no cropFile, nothing is shown or uploaded.
                if (cropFile != null) {
                    File cropFileNotNull = cropFile;

                    ImageLoader imageLoader = ImageLoader.getInstance();
                    String imagePath = cropFileNotNull.getAbsolutePath();
                    ImageView avatarView = (ImageView) findCachedView(R.id.iv_avatar);
                    if (imageLoader == null) {
                        throw null;
                    }

                    //显示图片
                    imageLoader.loadWithPlaceholderAndError(imagePath, avatarView, R.drawable.bg_circle, R.drawable.bg_circle);

                    // The loading state stays up until the success or error function below hides
                    // it.
                    showLoading();
                    BasePresenter presenter = (PersonalInfoPresenter) getPresenter();
                    String absolutePath = cropFileNotNull.getAbsolutePath();
                    Intrinsics.checkExpressionValueIsNotNull(absolutePath, "it.absolutePath");

                    Function1<UploadAvatarResultEntity, Unit> onUploadSuccess = new Function1<UploadAvatarResultEntity, Unit>() {
                        @Override
                        public Unit invoke(UploadAvatarResultEntity uploadAvatarResultEntity) {
                            // Replaces the avatar on the stored user with the returned url, or
                            // with null when no entity arrives. It then writes the user back under
                            // key_user_info so later reads of that key see the new avatar.
                            final UserInfoModel user = ConfigUtils.getUserInfo();

                            user.setAvatar(uploadAvatarResultEntity != null ? uploadAvatarResultEntity.getUrl() : null);
                            Hawk.put("key_user_info", user);
                            ToastUtil.show(Gravity.BOTTOM, 0, 300, "修改头像成功", Toast.LENGTH_LONG);
                            PersonalInfoActivity.this.hideLoading();
                            return Unit.INSTANCE;
                        }
                    };
                    Function1<String, Unit> onUploadError = new Function1<String, Unit>() {
                        @Override
                        public Unit invoke(String message) {
                            Intrinsics.checkParameterIsNotNull(message, "it");
                            ToastUtil.show(Gravity.BOTTOM, 0, 300, message, Toast.LENGTH_LONG);
                            PersonalInfoActivity.this.hideLoading();
                            return Unit.INSTANCE;
                        }
                    };
                    if (presenter == null) {
                        throw null;
                    }

                    // 以 multipart 表单字段 "face" 上传剪裁后的头像
                    File file = new File(absolutePath);
                    // The whole crop file becomes the part body, typed image/png, with the file's
                    // own name as the filename.
                    MediaType mediaType = MediaType.get("image/png");
                    RequestBody requestBody = RequestBody.create(file, mediaType);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("face", file.getName(), requestBody);
                    // bindToLifecycle wraps the updateAvatar call. The subscriber gets the
                    // presenter's weak view reference and the two wrappers, which call
                    // onUploadError or onUploadSuccess.
                    Observable request = presenter.bindToLifecycle(ApiServiceHolder.getCrmService().updateAvatar(part));
                    WeakReference viewRef = presenter.viewRef;
                    AvatarUploadCallback successCallback = new AvatarUploadCallback(onUploadSuccess);
                    AvatarErrorMessageCallback errorCallback = new AvatarErrorMessageCallback(onUploadError);
                    request.subscribe(new LoadingSubscriber<>(viewRef, true, null, errorCallback, successCallback, 4));
                }
            } else if (requestCode == 5) {//成功从相册中选择

                // A null result intent skips cropping.
                if (data != null) {
                    Uri pickedUri = data.getData();
                    Intrinsics.checkExpressionValueIsNotNull(pickedUri, "it.data");
                    cropImage(pickedUri);
                }
            }
        } else {
            Log.d("tag", "错误码 " + resultCode);
        }
    }

    //剪裁图片
    public final void cropImage(Uri uri) {
        // The field is written before the null check; if no file can be created, cropFile becomes
        // null and the crop app is not launched.
        File cropOutput = CaptureFileManager.INSTANCE.createCaptureFile(true);

        this.cropFile = cropOutput;
        if (cropOutput == null) {
            return;
        }

        // The extras ask the crop app for a 1:1 region scaled to 500 by 500, written to the output
        // location instead of being returned as bitmap data in the result.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.putExtra("crop", "true");

        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        intent.putExtra("scale", true);

        intent.putExtra("return-data", false);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        // Read permission is granted for the input, which can be the camera branch's content uri
        // or the gallery uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.setDataAndType(uri, "image/*");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropOutput));
            Log.d("tag", "输入 " + uri);
            Log.d("tag", "输出 " + Uri.fromFile(cropOutput));
        } else {
            // Below API 24 the uri is cropped as given; a null uri throws.
            if (uri == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            intent.setDataAndType(uri, "image/*");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropOutput));
        }

        // The crop result returns as request code 4, which displays and uploads cropFile.
        startActivityForResult(intent, 4);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateLayout(R.layout.activity_personal_info);
        // The camera or crop app may outlive this process; its output files are taken back here.
        if (savedInstanceState != null) {
            // getSerializable gives null for a missing key, which is the same as a fresh start.
            cameraFile = (File) savedInstanceState.getSerializable("cameraFile");
            cropFile = (File) savedInstanceState.getSerializable("cropFile");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // File is Serializable, so both paths, null included, survive recreation.
        outState.putSerializable("cameraFile", cameraFile);
        outState.putSerializable("cropFile", cropFile);
    }

    @Override
    public void initData() {
        // The loading state ends in either callback; a failed load shows no message.
        showLoading();
        ((PersonalInfoPresenter) getPresenter()).loadUserInfo(
                new Function1<UserInfoModel, Unit>() {
                    @Override
                    public Unit invoke(UserInfoModel userInfoModel) {
                        PersonalInfoActivity.this.hideLoading();
                        updateUserInfo(PersonalInfoActivity.this, userInfoModel);
                        return Unit.INSTANCE;
                    }
                },
                new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String message) {
                        Intrinsics.checkParameterIsNotNull(message, "it");
                        PersonalInfoActivity.this.hideLoading();
                        return Unit.INSTANCE;
                    }
                });
        ((LinearLayout) findCachedView(R.id.lin_user_avatar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // This activity is passed as the TwoStepCallback. Its onPickPhoto opens the gallery
                // and its onTakePhoto opens the camera.
                new ActionDialog(PersonalInfoActivity.this).show(PersonalInfoActivity.this);
            }
        });
    }

    @Override
    public void initBackButton() {
        super.initBackButton();
        setTitleText("个人资料");
    }

    /**
     * Fills the avatar and four text fields from model; a null model leaves every view unchanged.
     */
    public static final void updateUserInfo(PersonalInfoActivity activity, UserInfoModel model) {
        // A null activity throws NullPointerException before any view is touched.
        if (activity == null) {
            throw null;
        }
        String text = "";
        if (model != null) {
            ImageLoader.getInstance().loadWithPlaceholderAndError(model.getAvatar(), (ImageView) activity.findCachedView(R.id.iv_avatar), R.drawable.bg_circle, R.drawable.bg_circle);
            TextView nameView = (TextView) activity.findCachedView(R.id.tv_user_name);
            Intrinsics.checkExpressionValueIsNotNull(nameView, "tv_user_name");
            // The name falls back to the phone and then to an empty string; for example, a null
            // name with a phone set shows the phone.
            String name = model.getName();
            if (name == null) {
                name = model.getPhone();
                if (name == null) {
                    name = text;
                }
            }
            nameView.setText(name);
            TextView identityNumView = (TextView) activity.findCachedView(R.id.tv_user_identity_num);
            Intrinsics.checkExpressionValueIsNotNull(identityNumView, "tv_user_identity_num");
            // The identity number, like the job below, falls back to an empty string.
            String identityNum = model.getIden_num();
            if (identityNum == null) {
                identityNum = text;
            }
            identityNumView.setText(identityNum);
            TextView jobView = (TextView) activity.findCachedView(R.id.tv_user_job);
            Intrinsics.checkExpressionValueIsNotNull(jobView, "tv_user_job");
            String jobName = model.getJob_name();
            if (jobName == null) {
                jobName = text;
            }
            jobView.setText(jobName);
            TextView companyView = (TextView) activity.findCachedView(R.id.tv_user_company);
            Intrinsics.checkExpressionValueIsNotNull(companyView, "tv_user_company");
            // text is still empty here, so it doubles as the fallback for a null company.
            String company = model.getCompany();
            if (company != null) {
                text = company;
            }
            companyView.setText(text);
        }
    }

    @Override
    public View findCachedView(int id) {
        // Each id is looked up once and reused. A null from findViewById is cached but reads back
        // as a miss, so that id is looked up again on the next call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
