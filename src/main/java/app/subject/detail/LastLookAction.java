/*
 * Callback taking a string that hides the loading indicator and opens the lesson named by the
 * entity's last_look fields. The string is only checked for null; the entity decides the outcome.
 * Missing last_look data shows a toast, a course whose face type is "1" opens CameraActivity, and
 * any other course opens ExoPlayerActivity. Both launches receive the lesson name, last_look,
 * course id, URI, face interval and an unlock flag.
 */
package app.subject.detail;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.cyritro.edu.entity.SubjectDetailEntity;
import com.cyritro.edu.exoplayer.ExoPlayerActivity;
import com.cyritro.edu.feature.subject.activity.CameraActivity;
import com.cyritro.edu.feature.subject.activity.SubjectDetailActivity;

import app.common.ext.ui.ToastUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LastLookAction extends Lambda<Unit> implements Function1<String, Unit> {

    public final SubjectDetailActivity activity;
    public final SubjectDetailEntity entity;

    @Override
    public Unit invoke(String value) {
        if (value != null) {
            this.activity.hideLoading();
            // TextUtils.isEmpty is true for null or "", so both last_look and last_look_uri must
            // be non-empty to continue.
            if (TextUtils.isEmpty(this.entity.getLast_look()) || TextUtils.isEmpty(this.entity.getLast_look_uri())) {
                ToastUtil.show(Gravity.BOTTOM, 0, 300, "课程未解锁", Toast.LENGTH_LONG);
                return Unit.INSTANCE;
            }
            SubjectDetailEntity lookedEntity = this.entity;
            SubjectDetailEntity.CourseBean course = lookedEntity != null ? lookedEntity.getCourse() : null;
            String faceType = course != null ? course.getFace_type() : null;
            // areEqual tolerates null, so a missing course or face type takes the
            // ExoPlayerActivity branch.
            if (Intrinsics.areEqual("1", faceType)) {
                SubjectDetailActivity detailActivity = this.activity;
                String last_look_name = this.entity.getLast_look_name();
                String last_look = this.entity.getLast_look();
                SubjectDetailEntity.CourseBean idCourse = this.entity.getCourse();
                String id = idCourse != null ? idCourse.getId() : null;
                String last_look_uri = this.entity.getLast_look_uri();
                // Stays null when the course is missing, so the launch receives null rather than a
                // default interval.
                Integer intervalFace = null;
                SubjectDetailEntity intervalEntity = this.entity;
                if (intervalEntity != null) {
                    SubjectDetailEntity.CourseBean intervalCourse = intervalEntity.getCourse();
                    if (intervalCourse != null) {
                        intervalFace = intervalCourse.getInterval_face();
                    }
                }
                // The unlock flag is true only when isUnlock() equals "1"; any other value,
                // including null, gives false.
                CameraActivity.launch(detailActivity, last_look_name, "2", last_look, id, "", "0", last_look_uri, "3", intervalFace, Intrinsics.areEqual(this.entity.isUnlock(), "1"));
            } else {
                SubjectDetailActivity detailActivity = this.activity;
                String last_look_name = this.entity.getLast_look_name();
                String last_look = this.entity.getLast_look();
                SubjectDetailEntity.CourseBean idCourse = this.entity.getCourse();
                String id = idCourse != null ? idCourse.getId() : null;
                String last_look_uri = this.entity.getLast_look_uri();
                SubjectDetailEntity.CourseBean intervalCourse = this.entity.getCourse();
                Integer intervalFace = null;
                if (intervalCourse != null) {
                    intervalFace = intervalCourse.getInterval_face();
                }
                // Takes the same lesson fields, without the extra fixed strings that the camera
                // launch receives.
                ExoPlayerActivity.launch(detailActivity, last_look_name, last_look, id, "0", last_look_uri, intervalFace, Intrinsics.areEqual(this.entity.isUnlock(), "1"));
            }
            return Unit.INSTANCE;
        }
        // A null argument is rejected here: checkNotNullParameter throws, and the loading
        // indicator is never hidden.
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }

    public LastLookAction(SubjectDetailActivity detailActivity, SubjectDetailEntity detailEntity) {
        // Arity 1 for Kotlin's Lambda, matching Function1.
        super(1);
        this.activity = detailActivity;
        this.entity = detailEntity;
    }
}
