package app.exam.imageview;

import com.hhl.library.FlowTagLayout;
import com.cyritro.edu.entity.ExamQuestionItemEntity;
import com.cyritro.edu.feature.exam.adapter.ExamQuestionAdapter;

import java.util.List;

import app.exam.callback.AnswerSelectCallback;
import com.hhl.library.OnTagSelectListener;
import kotlin.jvm.internal.Intrinsics;

public final class ExamTagSelectListener implements OnTagSelectListener {
    public final ExamQuestionAdapter adapter;
    public final ExamQuestionItemEntity entity;
    public final ExamQuestionAdapter.ViewHolder holder;

    public ExamTagSelectListener(ExamQuestionAdapter examQuestionAdapter, ExamQuestionAdapter.ViewHolder viewHolder, ExamQuestionItemEntity examQuestionItemEntity) {
        this.adapter = examQuestionAdapter;
        this.holder = viewHolder;
        this.entity = examQuestionItemEntity;
    }

    @Override
    public final void onItemSelect(FlowTagLayout flowTagLayout, List<Integer> list) {
        if (list != null) {
            if (list.size() > 0) {
                // Join the letters of all selected options into the answer
                StringBuilder stringBuilder = new StringBuilder();
                // Indexes are appended in list order without sorting, so [2, 0] gives
                // optionChars[2] then optionChars[0]. An index outside the array throws.
                for (Integer num : list) {
                    String[] optionLetters = ExamQuestionAdapter.Companion.getOptionChars();
                    Intrinsics.checkExpressionValueIsNotNull(num, "i");
                    stringBuilder.append(optionLetters[num.intValue()]);
                }
                // A missing entity gives a null id, and a missing entity or type gives type 0.
                // When answerCallback is null, nothing is reported.
                AnswerSelectCallback answerCallback = this.adapter.getAnswerCallback();
                if (answerCallback != null) {
                    answerCallback.onAnswerSelected(this.holder.getAdapterPosition(), this.entity != null ? this.entity.getId() : null, stringBuilder.toString(), this.entity != null && this.entity.getType() != null ? this.entity.getType().intValue() : 0);
                    return;
                }
                return;
            }
        }
        AnswerSelectCallback answerCallback = this.adapter.getAnswerCallback();
        if (answerCallback != null) {
            answerCallback.onAnswerSelected(this.holder.getAdapterPosition(), this.entity != null ? this.entity.getId() : null, "", this.entity != null && this.entity.getType() != null ? this.entity.getType().intValue() : 0);
        }
    }
}
