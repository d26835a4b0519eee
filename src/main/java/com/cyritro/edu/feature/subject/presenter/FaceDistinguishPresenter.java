package com.cyritro.edu.feature.subject.presenter;

import com.cyritro.edu.mvp.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.net.rx.LoadingSubscriber;
import app.network.api.ApiServiceHolder;
import app.subject.listener.AnyValueCallback;
import app.subject.listener.MessageCallback;
import app.view.ViewCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds what the face check screens were started with, and sends the photo for the check.
 */
public final class FaceDistinguishPresenter extends BasePresenter<ViewCallbacks> {
    public String title;
    /** Where to go after a passed check: "1" course detail, "2" player, "4" exam, else back to the caller. */
    public String jumpType;
    public String type;
    public String outLineId;
    public String courceId;
    public String userExamId;
    public String duration;
    public String videoUrl;
    public int intervalFace;
    public boolean isUnLock;
    public int screenCount;
    public int screenType;
    public String examType;
    public Integer examTime;
    public Integer examScore;
    /** The photo to send. */
    public String photoPath;

    public FaceDistinguishPresenter(ViewCallbacks view) {
        super(view);
    }

    /** Face check before a lesson or an exam. */
    public final void distinguishFace(Function1<Object, Unit> success, Function1<String, Unit> failure) {
        verify(success, failure);
    }

    /** Face check during study. */
    public final void verify(Function1<Object, Unit> success, Function1<String, Unit> failure) {
        File photo = new File(photoPath == null ? "" : photoPath);
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("file", photo.getName(), RequestBody.create(photo, MediaType.parse("image/jpeg"))));
        parts.add(MultipartBody.Part.createFormData("type", type == null ? "" : type));
        bindToLifecycle(ApiServiceHolder.getCrmService().verifyPerson(parts))
                .subscribe(new LoadingSubscriber<>(viewRef, true, null, new MessageCallback(failure), new AnyValueCallback(success), 4));
    }
}
