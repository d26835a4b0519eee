/*
 * Binds QuestionEntity items into question rows showing the title, date, asker, course, first
 * answer and a reply count. Tapping a row opens that question's detail screen. Each step checks
 * for a null holder or item, skipping the step or setting null text. The caller supplies the
 * layout resource.
 */
package com.cyritro.edu.feature.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyritro.edu.R;
import com.cyritro.edu.entity.QuestionEntity;
import com.cyritro.edu.feature.question.activity.QuestionDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionAdapter extends BaseQuickAdapter<QuestionEntity, BaseViewHolder> {
    public QuestionAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    public void convert(BaseViewHolder helper, final QuestionEntity item) {
        if (helper != null)
            helper.setText(R.id.tvTitle, item != null ? item.getQuestion() : null);
        // setGone shows the view when the flag is true and removes it from layout otherwise. The
        // line therefore appears only for items whose is_my is the string "1".
        if (helper != null)
            helper.setGone(R.id.line, Intrinsics.areEqual(item != null ? item.is_my() : null, "1"));
        if (helper != null)
            helper.setText(R.id.creatAt, item != null ? item.getCreated_at() : null);
        if (helper != null)
            helper.setText(R.id.tvName, item != null ? item.getUser_name() : null);
        if (helper != null)
            helper.setText(R.id.tvType, item != null ? item.getCourse_name() : null);
        if (helper != null)
            helper.setText(R.id.oneAnswerSchool, item != null ? item.getAnswer() : null);
        // A null count is treated as 0, so the arrow appears only when there are two or more
        // answers.
        if (helper != null)
            helper.setGone(R.id.iv_icon_arrow, (item != null && item.getAnswer_count() != null ? item.getAnswer_count() : 0) > 1);
        if (helper != null) helper.setText(R.id.tv_answer_count, "回复(" + (item != null ? item.getAnswer_count() : null) + ')');


        if (helper != null) {
            final View itemView = helper.itemView;
            if (itemView != null) {
                // The listener is set again on each bind and captures that bind's item, so a
                // recycled row opens the question it now shows. mContext is the inherited field,
                // which this constructor does not set.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {

                        Context context = mContext;
                        Intrinsics.checkExpressionValueIsNotNull(context, "mContext");
                        String questionId = item != null ? item.getQuestion_id() : null;
                        Intent intent = new Intent(context, QuestionDetailActivity.class);
                        intent.putExtra("key_question_id", questionId);
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

}
