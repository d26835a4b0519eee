package com.cyritro.edu.feature.mine.presenter;

import android.text.TextUtils;

import com.cyritro.edu.entity.FeedBackReqEntity;
import com.cyritro.edu.entity.UploadImageEntity;
import com.cyritro.edu.mvp.BasePresenter;

import app.common.ui.toast.ToastHelper;
import app.network.api.ApiServiceHolder;
import app.net.rx.LoadingSubscriber;
import app.view.ViewCallbacks;

import java.io.File;
import java.util.ArrayList;

import k.a.d;

import l.Unit;
import l.q.b.Function0;
import l.q.b.Function1;

import m.a0;
import m.f0;
import m.z;

public final class FeedBackPresenter extends BasePresenter<ViewCallbacks> {

    public ArrayList<String> imagePaths = new ArrayList<>();

    public String frontImagePath = "";

    public String backImagePath = "";// 人像识别使用

    public String feedbackType = "feedback";

    /**
     * For the "facehelp" type, the front and back photo paths replace any uploaded image paths,
     * and the content becomes a fixed text. Both paths must be non-empty for this replacement to
     * happen.
     */
    public final void submitFeedback(String content, Function0<Unit> onSuccess, Function1<? super String, Unit> onFailure) {

        String pushContent = content;
        if ("facehelp".equals(feedbackType)) {
            if (!TextUtils.isEmpty(frontImagePath) && !TextUtils.isEmpty(backImagePath)) {
                imagePaths.clear();
                imagePaths.add(frontImagePath);
                imagePaths.add(backImagePath);
            } else {
                // The toast appears, but imagePaths keeps its earlier entries, so the check below
                // still decides whether anything is sent.
                ToastHelper.showToast(80, 0, 300, "请上传图片", 0);
            }
            pushContent = "用户人脸识别信息反馈";
        }
        // With no image paths, nothing is sent and neither onSuccess nor onFailure is called.
        if (imagePaths == null || imagePaths.isEmpty()) {
            return;
        }
        FeedBackReqEntity param = new FeedBackReqEntity(feedbackType, pushContent, imagePaths);
        d request = bindToLifecycle(ApiServiceHolder.getCrmService().postFeedback(param));
        request.d(new LoadingSubscriber<>(viewRef, true, null,
                new FeedbackFailureWrapper(onFailure), new SuccessCallbackWrapper(onSuccess), 4));

    }

    public final void uploadImage(String photoPath, Function1<? super UploadImageEntity, Unit> onSuccess, Function1<? super String, Unit> onFailure) {
        File file = new File(photoPath);
        z mediaType = z.a.b("image/png");
        f0 fileRequestBody = new f0(file, mediaType);
        a0.c part = a0.c.c("file", file.getName(), fileRequestBody);

        d request = bindToLifecycle(ApiServiceHolder.getCrmService().postImage(part));
        // The caller's onSuccess runs before the URL is recorded. Only a non-empty URL is added,
        // so blank results never reach a later feedback request.
        Function1<UploadImageEntity, Unit> uploadSuccess = entity -> {
            onSuccess.invoke(entity);
            if (!TextUtils.isEmpty(entity != null ? entity.getUrl() : null)) {
                imagePaths.add(entity.getUrl());
            }
            return Unit.INSTANCE;
        };
        request.d(new LoadingSubscriber<>(viewRef, true, null,
                new UploadFailureWrapper(onFailure), uploadSuccess, 4));
    }

    public FeedBackPresenter() {
        super(null, 1);
    }
}
