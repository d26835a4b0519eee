/*
 * Binds the past-attempt rows listed on the exam result screen. Each row shows a score and a time
 * and gets a click listener carrying the row's ExamHistoryInfo. ViewHolder finds the two text
 * views once per row.
 */
package com.cyritro.edu.feature.exam.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyritro.edu.R;
import com.cyritro.edu.entity.ExamHistoryInfo;

import app.exam.imageview.ExamResultClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class ExamResultAdapter extends BaseQuickAdapter<ExamHistoryInfo, ExamResultAdapter.ViewHolder> {
    @Override
    public void convert(ViewHolder viewHolder, ExamHistoryInfo info) {
        TextView score = viewHolder.score;
        if (score != null) {
            score.setText(String.valueOf(info != null ? info.getScore() : null));
        }
        TextView timeTips = viewHolder.timeTips;
        if (timeTips != null) {
            timeTips.setText(info != null ? info.getTime() : null);
        }
        View itemView = viewHolder.itemView;
        if (itemView != null) {
            itemView.setOnClickListener(new ExamResultClickListener(this, info));
        }
    }

    public ExamResultAdapter(int layoutResId) {
        super(layoutResId);
    }

    public static final class ViewHolder extends BaseViewHolder {
        public TextView score;
        public TextView timeTips;

        /**
         * Both ids must exist in the row layout, or the not-null checks throw while the holder is
         * being built.
         */
        public ViewHolder(View view) {
            super(view);
            if (view == null) {
                Intrinsics.checkParameterIsNotNull(view, "view");
                throw null;
            }
            View scoreView = view.findViewById(R.id.tv_score);
            Intrinsics.checkExpressionValueIsNotNull(scoreView, "view.findViewById(R.id.tv_score)");
            score = (TextView) scoreView;
            View timeTipsView = view.findViewById(R.id.tv_exam_time_tips);
            Intrinsics.checkExpressionValueIsNotNull(timeTipsView, "view.findViewById(R.id.tv_exam_time_tips)");
            timeTips = (TextView) timeTipsView;
        }
    }
}
