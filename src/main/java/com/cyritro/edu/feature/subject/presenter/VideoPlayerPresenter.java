/*
 * Sends two network requests for the video player: fetching the saved playback position of a
 * course outline, and uploading a watch record. Each builds an ordered LinkedHashMap of form
 * fields, passes the service call through bindToLifecycle, and subscribes a LoadingSubscriber.
 * That subscriber holds the view weakly and receives the caller's callbacks wrapped in this
 * package's small Function adapters.
 */
package com.cyritro.edu.feature.subject.presenter;

import android.text.TextUtils;

import app.network.api.ApiServiceHolder;
import app.net.rx.LoadingSubscriber;
import app.view.ViewCallbacks;

import com.cyritro.edu.entity.RecordLogResultEntity;
import com.cyritro.edu.entity.VideoCurrentDurationModel;
import com.cyritro.edu.mvp.BasePresenter;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class VideoPlayerPresenter
  extends BasePresenter<ViewCallbacks>
{
  public final void fetchCurrentDuration(String courseId, String outlineId, Function1<? super VideoCurrentDurationModel, Unit> result, Function1<? super String, Unit> requestFailure)
  {
    LinkedHashMap<String, String> params = new LinkedHashMap<>();
    params.put("course_id", courseId);
    params.put("outline_id", outlineId);
    Observable observable = bindToLifecycle(ApiServiceHolder.getCrmService().getCourseDuration(params));
    WeakReference<ViewCallbacks> viewRef = this.viewRef;
    DurationCallback durationCallback = new DurationCallback(result);
    ErrorCallback errorCallback = new ErrorCallback(requestFailure);
    observable.subscribe(new LoadingSubscriber<>(viewRef, true, null, errorCallback, durationCallback, 4));
  }
  
  public final void uploadRecordLog(String outlineId, String courseId, String duration, String status, String totalDuration, Function1<? super RecordLogResultEntity, Unit> result, Function1<? super String, Unit> requestFailure)
  {
    LinkedHashMap<String, String> params = new LinkedHashMap<>();
    params.put("course_id", courseId);
    String formattedDuration;
    // milliseconds to mm:ss, or hh:mm:ss from one hour on
    try
    {
      // duration is in milliseconds, and any sub-second remainder is dropped. For example,
      // "3725000" gives 3725 s, which is hours 1, minutes 2 and seconds 5, so "01:02:05"; "65000"
      // gives "01:05".
      int totalSeconds = (int)(Long.parseLong(duration) / 1000L);
      int seconds = totalSeconds % 60;
      int minutes = totalSeconds / 60 % 60;
      int hours = totalSeconds / 3600;
      if (hours > 0) {
        formattedDuration = String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[] { Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds) }, 3));
      } else {
        formattedDuration = String.format("%02d:%02d", Arrays.copyOf(new Object[] { Integer.valueOf(minutes), Integer.valueOf(seconds) }, 2));
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      // A null or non-numeric duration throws NumberFormatException, and "0" is sent in its place
      // rather than failing the upload.
      formattedDuration = "0";
    }
    params.put("duration", formattedDuration);
    // status is sent only when it equals "1"; any other value leaves the field out entirely.
    if ((!TextUtils.isEmpty(status)) && (Intrinsics.areEqual(status, "1"))) {
      params.put("status", status);
    }
    params.put("outline_id", outlineId);
    // totalDuration goes out as given, unlike duration, which was reformatted above.
    params.put("total_duration", totalDuration);
    Observable observable = bindToLifecycle(ApiServiceHolder.getCrmService().recordLog(params));
    WeakReference<ViewCallbacks> viewRef = this.viewRef;
    RecordLogCallback recordLogCallback = new RecordLogCallback(result);
    RecordLogErrorCallback errorCallback = new RecordLogErrorCallback(requestFailure);
    observable.subscribe(new LoadingSubscriber<>(viewRef, true, null, errorCallback, recordLogCallback, 4));
  }
  
  public VideoPlayerPresenter()
  {
    super();
  }
}
