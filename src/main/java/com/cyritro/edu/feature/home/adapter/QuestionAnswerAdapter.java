package com.cyritro.edu.feature.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyritro.edu.R;
import com.cyritro.edu.entity.AnswersEntity;

/**
 * The caller's layout must contain tvTime, tvAnswerName, tvSchool and tvContent.
 */
public final class QuestionAnswerAdapter extends BaseQuickAdapter<AnswersEntity, BaseViewHolder> {
    public QuestionAnswerAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    public void convert(BaseViewHolder helper, AnswersEntity item) {
        if (helper != null)
            helper.setText(R.id.tvTime, item != null ? item.getCreated_at() : null);
        if (helper != null)
        helper.setText(R.id.tvAnswerName, item != null ? item.getUser_name() : null);
        if (helper != null) helper.setText(R.id.tvSchool, item != null ? item.getSchool_name() : null);
        // String concatenation turns a null item or title into "老师的回答：null".
        if (helper != null) helper.setText(R.id.tvContent, "老师的回答：" + (item != null ? item.getTitle() : null));

    }
}
