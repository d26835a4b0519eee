/*
 * Decides where the camera screen goes after a passed check, reading every value from the
 * activity's presenter. Jump type "1" opens the subject detail, "2" opens the video player, and
 * "4" calls goExam and opens the exam on success. A null or any other jump type hands the
 * presenter's video fields back as this activity's OK result. Each branch finishes the activity;
 * in the "4" case that waits until the request ends.
 */
package app.subject.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;

import com.cyritro.edu.exoplayer.ExoPlayerActivity;
import com.cyritro.edu.feature.exam.activity.ExamQuestionActivity;
import com.cyritro.edu.feature.subject.activity.CameraActivity;
import com.cyritro.edu.feature.subject.activity.SubjectDetailActivity;
import com.cyritro.edu.feature.subject.presenter.FaceDistinguishPresenter;

import app.network.api.ApiServiceHolder;
import app.network.api.CrmApiService;
import app.net.rx.LoadingSubscriber;
import app.subject.listener.AnyValueCallback;
import app.subject.listener.MessageCallback;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Runs 1000 ms after a passed face check and routes on the presenter's jump type.
 */
public final class CameraResultRunnable implements Runnable {
    /**
     * Activity whose presenter supplies all routing fields and which every branch finishes.
     */
    public final CameraActivity activity;

    public CameraResultRunnable(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    public final void run() {
        String jumpType = CameraActivity.getPresenter(this.activity).jumpType;
        if (jumpType != null) {
            // The hash checks use the char codes of one-character strings: "1" is 49, "2" is 50,
            // "4" is 52. equals then confirms the match, and a longer string with a colliding hash
            // falls through to the result intent at the end.
            int hashCode = jumpType.hashCode();
            if (hashCode != 49) {
                if (hashCode != 50) {
                    if (hashCode == 52) {
                        if (jumpType.equals("4")) {
                            // Loading stays visible until one of the two callbacks below hides it.
                            this.activity.showLoading();
                            FaceDistinguishPresenter presenter = CameraActivity.getPresenter(this.activity);
                            final class ExamStartAction extends Lambda<Unit> implements Function1<Object, Unit> {
                                /**
                                 * Runs when goExam succeeds; the result value is ignored and the
                                 * exam is opened from presenter fields only.
                                 */
                                public Unit invoke(Object result) {
                                    CameraResultRunnable.this.activity.hideLoading();
                                    CameraActivity cameraActivity = CameraResultRunnable.this.activity;
                                    String userExamId = CameraActivity.getPresenter(cameraActivity).userExamId;
                                    String title = CameraActivity.getPresenter(CameraResultRunnable.this.activity).title;
                                    Integer examTime = CameraActivity.getPresenter(CameraResultRunnable.this.activity).examTime;
                                    int score = 0;
                                    // A null examTime or examScore becomes 0, so startExam always
                                    // receives plain ints.
                                    int time = examTime != null ? examTime.intValue() : 0;
                                    Integer examScore = CameraActivity.getPresenter(CameraResultRunnable.this.activity).examScore;
                                    if (examScore != null) {
                                        score = examScore.intValue();
                                    }
                                    ExamQuestionActivity.startExam(cameraActivity, userExamId, title, time, score, true);
                                    // Finishing after startExam takes the camera screen out of the
                                    // back stack, so back returns past it.
                                    CameraResultRunnable.this.activity.finish();
                                    return Unit.INSTANCE;
                                }

                                public ExamStartAction() {
                                    super(1);
                                }
                            }
                            ExamStartAction examStartAction = new ExamStartAction();
                            final class ExamErrorAction extends Lambda<Unit> implements Function1<String, Unit> {
                                /**
                                 * On goExam failure the message is toasted and the activity
                                 * finishes without opening the exam.
                                 */
                                public Unit invoke(String message) {
                                    if (message != null) {
                                        CameraResultRunnable.this.activity.hideLoading();
                                        app.common.ext.ui.ToastUtil.show(Gravity.BOTTOM, 0, 300, message, Toast.LENGTH_LONG);
                                        CameraResultRunnable.this.activity.finish();
                                        return Unit.INSTANCE;
                                    }
                                    Intrinsics.checkNotNullParameter(null, "it");
                                    throw null;
                                }

                                public ExamErrorAction() {
                                    super(1);
                                }
                            }
                            ExamErrorAction examErrorAction = new ExamErrorAction();
                            // A null presenter throws a NullPointerException before any request is
                            // made.
                            if (presenter == null) {
                                throw null;
                            }
                            CrmApiService service = ApiServiceHolder.getCrmService();
                            String examId = presenter.userExamId;
                            // A null userExamId is sent to goExam as an empty string.
                            Observable observable = presenter.bindToLifecycle(service.goExam(examId == null ? "" : examId));
                            WeakReference viewRef = presenter.viewRef;
                            AnyValueCallback successCallback = new AnyValueCallback(examStartAction);
                            MessageCallback errorCallback = new MessageCallback(examErrorAction);
                            observable.subscribe(new LoadingSubscriber<>(viewRef, true, null, errorCallback, successCallback, 4));
                            // Returning here keeps the "4" branch from also setting the result
                            // intent below while the request is in flight.
                            return;
                        }
                    }
                } else if (jumpType.equals("2")) {
                    // Passes presenter fields straight through to the player, including
                    // intervalFace and isUnLock.
                    ExoPlayerActivity.launch(this.activity, CameraActivity.getPresenter(this.activity).title, CameraActivity.getPresenter(this.activity).outLineId, CameraActivity.getPresenter(this.activity).courceId, CameraActivity.getPresenter(this.activity).duration, CameraActivity.getPresenter(this.activity).videoUrl, CameraActivity.getPresenter(this.activity).intervalFace, CameraActivity.getPresenter(this.activity).isUnLock);
                    this.activity.finish();
                    return;
                }
            } else if (jumpType.equals("1")) {
                SubjectDetailActivity.start(this.activity, CameraActivity.getPresenter(this.activity).courceId);
                this.activity.finish();
                return;
            }
        }
        // Reached for a null jump type, any value other than "1", "2" or "4", or a hash match
        // whose equals fails. Note the courceId value goes under the key "causeId" and outLineId
        // under "outlineId"; readers of this result must use these exact keys.
        Intent intent = new Intent();
        intent.putExtra("videoUrl", CameraActivity.getPresenter(this.activity).videoUrl);
        intent.putExtra("title", CameraActivity.getPresenter(this.activity).title);
        intent.putExtra("outlineId", CameraActivity.getPresenter(this.activity).outLineId);
        intent.putExtra("causeId", CameraActivity.getPresenter(this.activity).courceId);
        intent.putExtra("isUnLock", CameraActivity.getPresenter(this.activity).isUnLock);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
