/*
 * Runs the course detail requests for one course, each bound to the presenter's lifecycle and
 * subscribed with a LoadingSubscriber. The caller's callbacks are wrapped so that success receives
 * the parsed entity and failure receives only the message.
 */
package com.cyritro.edu.feature.home.presenter;

import app.network.api.ApiServiceHolder;
import app.net.rx.LoadingSubscriber;
import app.view.ViewCallbacks;

import com.cyritro.edu.entity.SubjectDetailEntity;
import com.cyritro.edu.entity.VideoCurrentDurationModel;
import com.cyritro.edu.mvp.BasePresenter;

import java.util.HashMap;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SubjectDetailPresenter extends BasePresenter<ViewCallbacks> {
    /**
     * Fetches the course detail for courseId, passing the result to success or the error message
     * to failure.
     */
    public final void loadSubjectDetail(final String courseId, final Function1<? super SubjectDetailEntity, Unit> success, final Function1<? super String, Unit> failure) {
        bindToLifecycle(ApiServiceHolder.getCrmService().getCourseDetail(courseId)).subscribe(new LoadingSubscriber(viewRef, true, null, new DetailFailure(failure), new DetailSuccess(success), 4));
    }

    public final void loadVideoDuration(final String courseId, final String outlineId, final Function1<? super VideoCurrentDurationModel, Unit> success, final Function1<? super String, Unit> failure) {
        // The LinkedHashMap keeps insertion order, so the parameters are sent as course_id first
        // and then outline_id. For example, ids 12 and 7 give course_id=12 and outline_id=7.
        final HashMap<String, String> data = new LinkedHashMap<>();
        data.put("course_id", courseId);
        data.put("outline_id", outlineId);
        bindToLifecycle(ApiServiceHolder.getCrmService().getCourseDuration(data)).subscribe(new LoadingSubscriber(viewRef, true, null, new DurationFailure(failure), new DurationSuccess(success), 4));
    }

    public SubjectDetailPresenter() {
        super();
    }
}
