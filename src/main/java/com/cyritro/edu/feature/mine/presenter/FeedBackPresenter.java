/*
 * Submits user feedback to the CRM service and uploads single images whose returned URLs are
 * attached to it. uploadImage appends each non-empty URL it gets back to imagePaths, and
 * submitFeedback later sends that list, so uploads need to finish before submitting. For the
 * face-help type, submitFeedback instead rebuilds the list from frontImagePath and backImagePath.
 * Both requests are bound to the presenter lifecycle and report through LoadingSubscriber to the
 * callbacks passed in.
 */
package com.cyritro.edu.feature.mine.presenter;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.cyritro.edu.entity.FeedBackReqEntity;
import com.cyritro.edu.entity.UploadImageEntity;
import com.cyritro.edu.mvp.BasePresenter;

import app.common.ext.ui.ToastUtil;
import app.network.api.ApiServiceHolder;
import app.net.rx.LoadingSubscriber;
import app.view.ViewCallbacks;

import java.io.File;
import java.util.ArrayList;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class FeedBackPresenter extends BasePresenter<ViewCallbacks> {

    /**
     * Both methods share this list. It grows with each successful upload and is cleared only in
     * the face-help branch of submitFeedback.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();

    public String frontImagePath = "";

    public String backImagePath = "";// 人像识别使用

    /**
     * Sent as the request type. The value "facehelp" makes submitFeedback ignore uploaded URLs and
     * send the two stored paths with fixed content.
     */
    public String feedbackType = "feedback";

    public final void submitFeedback(String content, Function0<Unit> onSuccess, Function1<? super String, Unit> onFailure) {

        String pushContent = content;
        // Face-help mode needs both paths. With both set, the list becomes exactly front then
        // back; otherwise it is emptied. In either case the typed content is replaced.
        if ("facehelp".equals(feedbackType)) {
            if (!TextUtils.isEmpty(frontImagePath) && !TextUtils.isEmpty(backImagePath)) {
                imagePaths.clear();
                imagePaths.add(frontImagePath);
                imagePaths.add(backImagePath);
            } else {
                // The toast appears and earlier uploads are dropped, so the check below sends nothing.
                ToastUtil.show(Gravity.BOTTOM, 0, 300, "请上传图片", Toast.LENGTH_SHORT);
                imagePaths.clear();
            }
            pushContent = "用户人脸识别信息反馈";
        }
        // A face-help request with no image paths is not sent; neither onSuccess nor onFailure is called.
        if ("facehelp".equals(feedbackType) && imagePaths.isEmpty()) {
            return;
        }
        FeedBackReqEntity param = new FeedBackReqEntity(feedbackType, pushContent, imagePaths);
        Observable request = bindToLifecycle(ApiServiceHolder.getCrmService().submitFeedback(param));
        request.subscribe(new LoadingSubscriber<>(viewRef, true, null,
                new FeedbackFailureWrapper(onFailure), new SuccessCallbackWrapper(onSuccess), 4));

    }

    /**
     * The file is sent as form field "file" under its own file name and is always typed image/png.
     * onSuccess runs before the URL is recorded, so that callback does not yet see the URL in
     * imagePaths.
     */
    public final void uploadImage(String photoPath, Function1<? super UploadImageEntity, Unit> onSuccess, Function1<? super String, Unit> onFailure) {
        File file = new File(photoPath);
        MediaType mediaType = MediaType.get("image/png");
        RequestBody fileRequestBody = RequestBody.create(file, mediaType);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileRequestBody);

        Observable request = bindToLifecycle(ApiServiceHolder.getCrmService().uploadImage(part));
        Function1<UploadImageEntity, Unit> uploadSuccess = entity -> {
            onSuccess.invoke(entity);
            if (!TextUtils.isEmpty(entity != null ? entity.getUrl() : null)) {
                imagePaths.add(entity.getUrl());
            }
            return Unit.INSTANCE;
        };
        request.subscribe(new LoadingSubscriber<>(viewRef, true, null,
                new UploadFailureWrapper(onFailure), uploadSuccess, 4));
    }

    public FeedBackPresenter() {
        super();
    }
}
