/*
 * Resumes the last viewed lesson from the subject detail screen once the current playback duration
 * arrives. If last_look or last_look_uri is missing, it toasts a not-unlocked message. Otherwise a
 * course face_type of "1" sends the user through CameraActivity for a face check, and any other
 * value opens ExoPlayerActivity directly. Both paths pass the same lesson name, lesson and course
 * ids, duration, uri, face interval and unlock flag.
 */
package app.subject.detail;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.cyritro.edu.entity.SubjectDetailEntity;
import com.cyritro.edu.entity.VideoCurrentDurationModel;
import com.cyritro.edu.exoplayer.ExoPlayerActivity;
import com.cyritro.edu.feature.subject.activity.CameraActivity;
import com.cyritro.edu.feature.subject.activity.SubjectDetailActivity;

import app.common.ext.ui.ToastUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubjectPlayAction extends Lambda<Unit> implements Function1<VideoCurrentDurationModel, Unit> {
    public final SubjectDetailEntity detail;
    public final SubjectDetailActivity activity;

    public SubjectPlayAction(SubjectDetailActivity detailActivity, SubjectDetailEntity detailEntity) {
        super(1);
        this.activity = detailActivity;
        this.detail = detailEntity;
    }

    public Unit invoke(VideoCurrentDurationModel videoCurrentDurationModel) {
        this.activity.hideLoading();
        // Either string empty or null counts as locked; TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(this.detail.getLast_look()) || TextUtils.isEmpty(this.detail.getLast_look_uri())) {
            ToastUtil.show(Gravity.BOTTOM, 0, 300, "课程未解锁", Toast.LENGTH_LONG);
        } else {
            SubjectDetailEntity detailEntity = this.detail;
            String faceType = null;
            // A null course leaves faceType null, which does not equal "1", so the direct player
            // is chosen.
            SubjectDetailEntity.CourseBean course = detailEntity != null ? detailEntity.getCourse() : null;
            if (course != null) {
                faceType = course.getFace_type();
            }
            if (Intrinsics.areEqual("1", faceType)) {
                SubjectDetailActivity detailActivity = this.activity;
                String last_look_name = this.detail.getLast_look_name();
                String last_look = this.detail.getLast_look();
                SubjectDetailEntity.CourseBean idCourse = this.detail.getCourse();
                String id = idCourse != null ? idCourse.getId() : null;
                String duration = videoCurrentDurationModel != null ? videoCurrentDurationModel.getDuration() : null;
                // A null model or null duration is passed on as "0".
                if (duration == null) {
                    duration = "0";
                }
                String last_look_uri = this.detail.getLast_look_uri();
                SubjectDetailEntity entity = this.detail;
                SubjectDetailEntity.CourseBean courseForInterval = null;
                if (entity != null) {
                    courseForInterval = entity.getCourse();
                }
                // isUnlock must equal the string "1" exactly for the unlock flag to be true; any
                // other value, null included, gives false. The fixed "2", "" and "3" arguments are
                // passed through as given.
                CameraActivity.launch(detailActivity, last_look_name, "2", last_look, id, "", duration, last_look_uri, "3", courseForInterval != null ? courseForInterval.getInterval_face() : null, Intrinsics.areEqual(this.detail.isUnlock(), "1"));
            } else {
                SubjectDetailActivity detailActivity = this.activity;
                String last_look_name = this.detail.getLast_look_name();
                String last_look = this.detail.getLast_look();
                SubjectDetailEntity.CourseBean idCourse = this.detail.getCourse();
                String id = idCourse != null ? idCourse.getId() : null;
                String duration = videoCurrentDurationModel != null ? videoCurrentDurationModel.getDuration() : null;
                if (duration == null) {
                    duration = "0";
                }
                String last_look_uri = this.detail.getLast_look_uri();
                SubjectDetailEntity entity = this.detail;
                SubjectDetailEntity.CourseBean courseForInterval = null;
                if (entity != null) {
                    courseForInterval = entity.getCourse();
                }
                // Takes the same values as the camera launch above except its fixed arguments;
                // keep the two calls in step when adding a field.
                ExoPlayerActivity.launch(detailActivity, last_look_name, last_look, id, duration, last_look_uri, courseForInterval != null ? courseForInterval.getInterval_face() : null, Intrinsics.areEqual(this.detail.isUnlock(), "1"));
            }
        }
        return Unit.INSTANCE;
    }
}
