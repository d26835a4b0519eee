/*
 * Binds exam list rows whose look depends on the examType given at construction. Types "1" and "2"
 * show the option button with one of two backgrounds and a line with the remaining attempts. Types
 * "3" and "4" hide the button and show only the passed or the unpassed label, and every type other
 * than "1" and "2" shows the entity's score instead of attempts. ViewHolder finds the seven text
 * views once per row, and each bind attaches separate row and button click listeners.
 */
package com.cyritro.edu.feature.exam.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyritro.edu.R;
import com.cyritro.edu.entity.ExamItemEntity;


import kotlin.jvm.internal.Intrinsics;

import unnamed.ExamItemClickListener;

public final class ExamAdapter extends BaseQuickAdapter<ExamItemEntity, ExamAdapter.ViewHolder> {
    /**
     * Set once by the constructor and read on every bind, where it is compared as one of the
     * strings "1" to "4".
     */
    public String examType;

    @Override
    public void convert(ViewHolder viewHolder, ExamItemEntity entity) {
        TextView subjectName = viewHolder.subjectName;
        if (subjectName != null) {
            subjectName.setText(entity != null ? entity.getName() : null);
        }
        viewHolder.belong.setText(new StringBuilder("\u6240\u5c5e\u8bfe\u7a0b\uff1a").append(entity != null ? entity.getCname() : null)
                .toString());
        viewHolder.date.setText(new StringBuilder("\u8003\u8bd5\u65f6\u95f4\uff1a").append(entity != null ? entity.getBegin_at() : null)
                .append('~').append(entity != null ? entity.getEnd_at() : null).toString());
        // Remaining attempts are times minus user_exam_count, with a missing value counted as 0.
        // Times 3 and count 1 give 2, and a count above times gives a negative number.
        Integer userExamCount;
        int examCount;
        if (entity != null && (userExamCount = entity.getUser_exam_count()) != null) {
            examCount = userExamCount;
        } else {
            examCount = 0;
        }
        Integer times;
        int timesCount;
        if (entity != null && (times = entity.getTimes()) != null) {
            timesCount = times;
        } else {
            timesCount = 0;
        }
        // Only types "1" and "2" show the remaining count; any other type, including null, shows
        // the prefix followed by the entity's score.
        viewHolder.testTimes.setText(!Intrinsics.areEqual(this.examType, "1") && !Intrinsics.areEqual(this.examType, "2")
                ? new StringBuilder("\u6700\u7ec8\u5f97\u5206\uff1a").append(entity != null ? entity.getScore() : null).toString()
                : new StringBuilder("\u53ef\u8003\u6b21\u6570\uff1a").append(timesCount - examCount).toString());
        String type = this.examType;
        // A null or unmatched type changes no visibility, so the recycled row keeps whatever state
        // it last had.
        if (type != null) {
            switch (type) {
                case "1":
                    viewHolder.optionButton.setVisibility(View.VISIBLE);
                    viewHolder.passed.setVisibility(View.GONE);
                    viewHolder.unpassed.setVisibility(View.GONE);
                    viewHolder.optionButton.setBackgroundResource(R.drawable.bg_btn_exam_start);
                    break;
                case "2":
                    viewHolder.optionButton.setVisibility(View.VISIBLE);
                    viewHolder.passed.setVisibility(View.GONE);
                    viewHolder.unpassed.setVisibility(View.GONE);
                    viewHolder.optionButton.setBackgroundResource(R.drawable.bg_btn_study);
                    break;
                case "3":
                    viewHolder.optionButton.setVisibility(View.GONE);
                    viewHolder.passed.setVisibility(View.VISIBLE);
                    viewHolder.unpassed.setVisibility(View.GONE);
                    break;
                case "4":
                    viewHolder.optionButton.setVisibility(View.GONE);
                    viewHolder.passed.setVisibility(View.GONE);
                    viewHolder.unpassed.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
        // Both listeners carry this adapter and the entity; the first argument is 0 for the row
        // and 1 for the option button.
        View itemView = viewHolder.itemView;
        if (itemView != null) {
            itemView.setOnClickListener(new ExamItemClickListener(0, this, entity));
        }
        TextView button = viewHolder.optionButton;
        if (button != null) {
            button.setOnClickListener(new ExamItemClickListener(1, this, entity));
        }
    }

    public ExamAdapter(String examType, int layoutResId) {
        super(layoutResId);
        this.examType = examType;
    }

    /**
     * Each lookup must find its view, or the not-null check throws while the row is being created.
     */
    public static final class ViewHolder extends BaseViewHolder {
        public TextView subjectName;
        public TextView belong;
        public TextView date;
        public TextView testTimes;
        public TextView passed;
        public TextView unpassed;
        public TextView optionButton;

        public ViewHolder(View view) {
            super(view);
            // checkParameterIsNotNull throws for the null view, so the throw null after it is
            // never reached.
            if (view == null) {
                Intrinsics.checkParameterIsNotNull(view, "view");
                throw null;
            }
            View subjectNameView = view.findViewById(R.id.tv_exam_subject_name);
            Intrinsics.checkExpressionValueIsNotNull(subjectNameView, "view.findViewById(R.id.tv_exam_subject_name)");
            subjectName = (TextView) subjectNameView;
            View belongView = view.findViewById(R.id.tv_exam_belong);
            Intrinsics.checkExpressionValueIsNotNull(belongView, "view.findViewById(R.id.tv_exam_belong)");
            belong = (TextView) belongView;
            View dateView = view.findViewById(R.id.tv_exam_date);
            Intrinsics.checkExpressionValueIsNotNull(dateView, "view.findViewById(R.id.tv_exam_date)");
            date = (TextView) dateView;
            View testTimesView = view.findViewById(R.id.tv_test_times);
            Intrinsics.checkExpressionValueIsNotNull(testTimesView, "view.findViewById(R.id.tv_test_times)");
            testTimes = (TextView) testTimesView;
            View passedView = view.findViewById(R.id.tv_exam_passed);
            Intrinsics.checkExpressionValueIsNotNull(passedView, "view.findViewById(R.id.tv_exam_passed)");
            passed = (TextView) passedView;
            View unpassedView = view.findViewById(R.id.tv_exam_unpassed);
            Intrinsics.checkExpressionValueIsNotNull(unpassedView, "view.findViewById(R.id.tv_exam_unpassed)");
            unpassed = (TextView) unpassedView;
            View optionButtonView = view.findViewById(R.id.btn_option);
            Intrinsics.checkExpressionValueIsNotNull(optionButtonView, "view.findViewById(R.id.btn_option)");
            optionButton = (TextView) optionButtonView;
        }
    }
}
