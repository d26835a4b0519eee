/*
 * Click handler for an exam result item: it opens ExamQuestionActivity for the item's user exam id
 * as text, using the clicked view's Context, the title "考试" and the fixed arguments 0, 0 and
 * false.
 */
package app.exam.imageview;

import android.content.Context;
import android.view.View;

import com.cyritro.edu.entity.ExamHistoryInfo;
import com.cyritro.edu.feature.exam.activity.ExamQuestionActivity;
import com.cyritro.edu.feature.exam.adapter.ExamResultAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ExamResultClickListener implements View.OnClickListener {
    public final ExamResultAdapter adapter;
    public final ExamHistoryInfo info;

    public ExamResultClickListener(ExamResultAdapter examResultAdapter, ExamHistoryInfo examHistoryInfo) {
        this.adapter = examResultAdapter;
        this.info = examHistoryInfo;
    }

    @Override
    public final void onClick(View view) {
        Context mContext = view.getContext();
        // The Kotlin expression check throws if the view has no Context.
        Intrinsics.checkExpressionValueIsNotNull(mContext, "mContext");
        ExamHistoryInfo examHistoryInfo = this.info;
        // String.valueOf turns a missing info into the text "null" rather than a null id.
        ExamQuestionActivity.startExam(mContext, String.valueOf(examHistoryInfo != null ? examHistoryInfo.getUser_exam_id() : null), "考试", 0, 0, false);
    }
}
