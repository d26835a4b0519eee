/*
 * Binds exam history rows. Each row shows the entity's score and begin_at text and gets a click
 * listener built from this adapter and that row's entity. ViewHolder looks up both text views
 * once, when the row is created.
 */
package com.cyritro.edu.feature.exam.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyritro.edu.R;
import com.cyritro.edu.entity.ExamHistoryEntity;

import app.exam.imageview.ExamHistoryClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class ExamHistoryAdapter extends BaseQuickAdapter<ExamHistoryEntity, ExamHistoryAdapter.ViewHolder> {
    @Override
    public void convert(ViewHolder viewHolder, ExamHistoryEntity entity) {
        TextView score = viewHolder.score;
        if (score != null) {
            score.setText(entity != null ? entity.getScore() : null);
        }
        TextView timeTips = viewHolder.timeTips;
        if (timeTips != null) {
            timeTips.setText(entity != null ? entity.getBegin_at() : null);
        }
        View itemView = viewHolder.itemView;
        if (itemView != null) {
            itemView.setOnClickListener(new ExamHistoryClickListener(this, entity));
        }
    }

    public ExamHistoryAdapter(int layoutResId) {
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
