/*
 * Click listener on the result screen that starts ExamQuestionActivity for the user exam id of the
 * loaded response. When the response lacks them, it falls back to the screen's own intent extra
 * and to a fixed title.
 */
package app.edu.core.feature.exam.activity;

import android.view.View;

import com.cyritro.edu.entity.ExamInfo;
import com.cyritro.edu.entity.ExamResultResponse;
import com.cyritro.edu.feature.exam.activity.ExamQuestionActivity;
import com.cyritro.edu.feature.exam.activity.ExamResultActivity;

/**
 * "View paper" on the result screen: opens this attempt's paper in review mode.
 */
public final class ViewPaperClickListener implements View.OnClickListener {
    public final ExamResultActivity activity;
    public final ExamResultResponse response;

    public ViewPaperClickListener(ExamResultActivity activity, ExamResultResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onClick(View view) {
        ExamInfo info = response != null ? response.getData() : null;
        String userExamId = info != null ? info.getUser_exam_id() : null;
        // A missing response, data or user_exam_id all fall back to the "exam_id" extra the result
        // screen was started with.
        if (userExamId == null) {
            userExamId = activity.getIntent().getStringExtra("exam_id");
        }
        ExamQuestionActivity.startExam(activity, userExamId, info != null && info.getName() != null ? info.getName() : "考试", 0, 0, false);
    }
}
