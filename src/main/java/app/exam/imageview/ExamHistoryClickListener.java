/*
 * Click handler for an exam history item: it opens ExamQuestionActivity for the item's user exam
 * id, using the clicked view's Context, the title "考试" and the fixed arguments 0, 0 and false.
 */
package app.exam.imageview;

import android.content.Context;
import android.view.View;

import com.cyritro.edu.entity.ExamHistoryEntity;
import com.cyritro.edu.feature.exam.activity.ExamQuestionActivity;
import com.cyritro.edu.feature.exam.adapter.ExamHistoryAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ExamHistoryClickListener implements View.OnClickListener {
    public final ExamHistoryAdapter adapter;
    public final ExamHistoryEntity entity;

    public ExamHistoryClickListener(ExamHistoryAdapter examHistoryAdapter, ExamHistoryEntity examHistoryEntity) {
        this.adapter = examHistoryAdapter;
        this.entity = examHistoryEntity;
    }

    @Override
    public final void onClick(View view) {
        Context mContext = view.getContext();
        // The Kotlin expression check throws if the view has no Context.
        Intrinsics.checkExpressionValueIsNotNull(mContext, "mContext");
        ExamHistoryEntity examHistoryEntity = this.entity;
        // A null entity passes a null id to startExam instead of failing here.
        ExamQuestionActivity.startExam(mContext, examHistoryEntity != null ? examHistoryEntity.getUser_exam_id() : null, "考试", 0, 0, false);
    }
}
