package app.subject.detail;

import android.text.TextUtils;

import com.cyritro.edu.entity.SubjectDetailEntity;
import com.cyritro.edu.exoplayer.ExoPlayerActivity;
import com.cyritro.edu.feature.subject.activity.CameraActivity;
import com.cyritro.edu.feature.subject.activity.SubjectDetailActivity;

import app.common.ext.ui.ToastUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when the last-viewed lesson is requested. The String argument is only null-checked; what
 * happens next depends on the captured entity.
 */
public final class LastLookAction extends Lambda<Unit> implements Function1<String, Unit> {

    public final SubjectDetailActivity activity;
    public final SubjectDetailEntity entity;

    @Override
    public Unit invoke(String obj) {
        String value = (String) obj;
        if (value != null) {
            // The loading indicator is hidden on every non-null path, including the locked-lesson
            // toast below.
            this.activity.hideLoading();
            // Both the last-viewed id and its uri must be non-empty. Otherwise only the toast is
            // shown and nothing is launched.
            if (TextUtils.isEmpty(this.entity.getLast_look()) || TextUtils.isEmpty(this.entity.getLast_look_uri())) {
                ToastUtil.show(80, 0, 300, "课程未解锁", 1);
                return Unit.INSTANCE;
            }
            SubjectDetailEntity subjectDetailEntity = this.entity;
            SubjectDetailEntity.CourseBean course = subjectDetailEntity != null ? subjectDetailEntity.getCourse() : null;
            String faceType = course != null ? course.getFace_type() : null;
            // Only a face_type of exactly "1" opens the camera screen. Any other value, or a
            // missing course, falls through to the player.
            if (Intrinsics.areEqual("1", faceType)) {
                SubjectDetailActivity subjectDetailActivity = this.activity;
                String last_look_name = this.entity.getLast_look_name();
                String last_look = this.entity.getLast_look();
                SubjectDetailEntity.CourseBean course2 = this.entity.getCourse();
                String id = course2 != null ? course2.getId() : null;
                String last_look_uri = this.entity.getLast_look_uri();
                // Stays null when the entity has no course, and the null is passed through to the
                // launched screen.
                Integer intervalFace = null;
                SubjectDetailEntity subjectDetailEntity2 = this.entity;
                if (subjectDetailEntity2 != null) {
                    SubjectDetailEntity.CourseBean course3 = subjectDetailEntity2.getCourse();
                    if (course3 != null) {
                        intervalFace = course3.getInterval_face();
                    }
                }
                // The final flag is true only when isUnlock() equals "1"; null or any other value
                // gives false.
                CameraActivity.launch(subjectDetailActivity, last_look_name, "2", last_look, id, "", "0", last_look_uri, "3", intervalFace, Intrinsics.areEqual(this.entity.isUnlock(), "1"));
            } else {
                SubjectDetailActivity subjectDetailActivity2 = this.activity;
                String last_look_name2 = this.entity.getLast_look_name();
                String last_look2 = this.entity.getLast_look();
                SubjectDetailEntity.CourseBean course4 = this.entity.getCourse();
                String id2 = course4 != null ? course4.getId() : null;
                String last_look_uri2 = this.entity.getLast_look_uri();
                SubjectDetailEntity.CourseBean course5 = this.entity.getCourse();
                Integer intervalFace2 = null;
                if (course5 != null) {
                    intervalFace2 = course5.getInterval_face();
                }
                // Same arguments as the camera branch, minus the camera-only constants, with the
                // same unlock rule.
                ExoPlayerActivity.launch(subjectDetailActivity2, last_look_name2, last_look2, id2, "0", last_look_uri2, intervalFace2, Intrinsics.areEqual(this.entity.isUnlock(), "1"));
            }
            return Unit.INSTANCE;
        }
        // A null argument never returns normally: the next line throws.
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }

    public LastLookAction(SubjectDetailActivity subjectDetailActivity, SubjectDetailEntity subjectDetailEntity) {
        super(1);
        this.activity = subjectDetailActivity;
        this.entity = subjectDetailEntity;
    }
}
