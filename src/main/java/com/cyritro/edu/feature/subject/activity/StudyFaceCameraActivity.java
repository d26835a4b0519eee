/*
 * Takes a face photo after an on-screen countdown and submits it for face verification. onCreate
 * builds a CameraHelper on the TextureView and starts the countdown. The countdown's last tick
 * calls takePicture, which gets the activity as its PreviewListener, and onSaved and onError
 * handle the result. onSaved compresses the photo with Luban, and onPhotoCompressed stores the
 * compressed path on the FaceDistinguishPresenter and calls verify. A failure shows a retry button
 * that restarts the countdown, and the back paths post "study_face_back", which
 * SubjectDetailActivity listens for.
 */
package com.cyritro.edu.feature.subject.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleObserver;

import com.cyritro.edu.R;
import com.cyritro.edu.feature.base.activity.BaseTitleActivity;
import com.cyritro.edu.feature.subject.presenter.FaceDistinguishPresenter;

import app.subject.detail.StudyFaceCameraCallback;
import app.subject.detail.StudyFaceErrorAction;
import app.subject.detail.StudyFaceSuccessAction;
import app.camera.preview.CameraHelper;
import app.camera.preview.PreviewListener;
import app.camera.storage.CaptureFileManager;

import app.common.ext.ui.ToastUtil;
import com.blankj.utilcode.util.ScreenUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

/**
 * 使用TextureView进行拍照并人脸识别
 */
public final class StudyFaceCameraActivity extends BaseTitleActivity implements PreviewListener {

    /**
     * Countdown length in seconds, used on create and by the retry button. A value of 3 shows 3S,
     * 2S and 1S, and the shot comes about three seconds later.
     */
    public int second = 3;
    public CameraHelper mCamera2Helper;
    // Holds the pending countdown ticks, which onDestroy drops with the camera.
    public final Handler countdownHandler = new Handler();
    /**
     * Lazily created map from boxed view id to the View found for it, filled by findCachedView.
     */
    public HashMap findViewCache;

    /**
     * 压缩完成后提交人脸识别
     */
    public static final void onPhotoCompressed(StudyFaceCameraActivity activity, File file) {
        ((FaceDistinguishPresenter) activity.getPresenter()).photoPath = file.getPath();
        // Here photoPath becomes the compressed file's path before verify runs; onSaved had first
        // set it to the uncompressed path.
        activity.showLoading();
        ((FaceDistinguishPresenter) activity.getPresenter()).verify(
                new StudyFaceSuccessAction(activity),
                new StudyFaceErrorAction(activity));
    }

    /**
     * 创建 Presenter
     */
    @Override
    public LifecycleObserver createPresenter() {
        return new FaceDistinguishPresenter(this);
    }


    /* 保存回调 */
    @Override
    public void onSaved(String photoPath) {
        ((FaceDistinguishPresenter) getPresenter()).photoPath = photoPath;
        mCamera2Helper.releaseCamera();
        mCamera2Helper.restartPreview();
        // Compressed copies go to a "compress" subfolder of CaptureFileManager.baseDir, and that
        // folder is made first so Luban has a target directory.
        String compressDir = CaptureFileManager.baseDir + File.separator + "compress";
        CaptureFileManager.INSTANCE.ensureDirectory(compressDir);
        Luban.Builder builder = Luban.with(this);
        builder.load(photoPath);
        builder.setTargetDir(compressDir);
        // With ignoreBy(100), Luban leaves images under 100 KB uncompressed.
        builder.ignoreBy(100);
        builder.setCompressListener(new StudyFaceCameraCallback(this));
        builder.launch();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping queued ticks before the release keeps a pending startCountdown from calling
        // takePicture on the released camera.
        countdownHandler.removeCallbacksAndMessages(null);
        mCamera2Helper.releaseCamera();
        // 释放线程资源
        mCamera2Helper.backgroundThread.quitSafely();
    }

    // 拍照失败回调
    @Override
    public void onError(String errorMsg) {
        ToastUtil.show(Gravity.BOTTOM, 0, 300, errorMsg, Toast.LENGTH_LONG);
        // The fail layout shows the retry button, which is the way into a new countdown.
        showFailResult();
    }

    /**
     * Copies three ids from intent extras into the presenter, each null when its extra is missing,
     * and fixes examType to "1".
     */
    @Override
    public void initData() {
        ((FaceDistinguishPresenter) getPresenter()).outLineId = getIntent().getStringExtra("outLineId");
        ((FaceDistinguishPresenter) getPresenter()).courceId = getIntent().getStringExtra("courceId");
        ((FaceDistinguishPresenter) getPresenter()).userExamId = getIntent().getStringExtra("userExamId");
        ((FaceDistinguishPresenter) getPresenter()).examType = "1";
    }

    public static final void continueCountdown(StudyFaceCameraActivity activity, TextView view, int second) {
        activity.startCountdown(view, second);
    }

    public static final void displayFailResult(StudyFaceCameraActivity activity) {
        activity.showFailResult();
    }

    @Override
    public void onBackPressed() {
        // Sends the same event and finish as the back layout's kind 1 listener.
        // SubjectDetailActivity's onFaceInterrupted finishes on this string.
        EventBus.getDefault().post("study_face_back");
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_face_camera);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The helper must exist before the countdown starts, because the zero tick calls
        // mCamera2Helper.takePicture.
        mCamera2Helper = new CameraHelper(this, (TextureView) findCachedView(R.id.textureView));
        startCountdown((TextView) findCachedView(R.id.tv_cut_down), second);
        resetToCapture();

    }


    @Override
    public void initBackButton() {
        super.initBackButton();
        Button btn_retry = (Button) findCachedView(R.id.btn_retry);
        btn_retry.setOnClickListener(new ButtonClickListener(0, this));

        findCachedView(R.id.lin_back_layout).setOnClickListener(new ButtonClickListener(1, this));

        ImageView ic_camera_face = (ImageView) findCachedView(R.id.ic_camera_face);
        ViewGroup.LayoutParams layoutParams = ic_camera_face.getLayoutParams();
        // Both sides take the screen width, so the face overlay is a square as wide as the screen.
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = ScreenUtils.getScreenWidth();
        ic_camera_face.setLayoutParams(layoutParams);
    }

    /**
     * 开启倒计时拍摄
     */
    public final void startCountdown(TextView textView, int second) {
        if (second > 0) {
            findCachedView(R.id.tv_cut_down).setVisibility(View.VISIBLE);
            // The text goes to the passed TextView, but visibility is set on the cached
            // tv_cut_down; onCreate and the retry button pass that same view. Each tick shows, for
            // example, "2S" and posts the next call with second - 1 one second later.
            textView.setText(String.format(Locale.CHINA, "%dS", second));
            countdownHandler.postDelayed(() -> startCountdown(textView,second - 1), 1000);
        } else {
            // 无延迟拍摄 或 延迟后拍摄
            findCachedView(R.id.tv_cut_down).setVisibility(View.INVISIBLE);
            mCamera2Helper.takePicture(this);
        }
    }


    public final void resetToCapture() {
        // Hides the result layout and the retry button for a new attempt, and keeps the back
        // layout shown.
        findCachedView(R.id.lin_back_layout).setVisibility(View.VISIBLE);
        findCachedView(R.id.lin_result_layout).setVisibility(View.GONE);
        findCachedView(R.id.btn_retry).setVisibility(View.INVISIBLE);

    }


    public final void showFailResult() {
        findCachedView(R.id.lin_back_layout).setVisibility(View.VISIBLE);
        findCachedView(R.id.lin_result_layout).setVisibility(View.VISIBLE);
        findCachedView(R.id.iv_success).setVisibility(View.GONE);
        findCachedView(R.id.iv_fail).setVisibility(View.VISIBLE);
        findCachedView(R.id.btn_retry).setVisibility(View.VISIBLE);
    }


    @Override
    public View findCachedView(int id) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }

        View found;
        // Ids are boxed as Integer keys. A lookup that finds nothing stores null, and because get
        // then returns null, the window is searched again on the next call.
        View view = (View) this.findViewCache.get(id);
        if (view == null) {
            found = getWindow().findViewById(id);
            this.findViewCache.put(id, found);
        } else {
            found = view;
        }
        return found;
    }
}
