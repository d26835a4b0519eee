/*
 * Binds Card entries into solution cards with a title, a banner image sized to 41:25 of the usable
 * screen width and a nested RecyclerView of ButtonX children. Each convert logs a debug line and
 * fetches the card's views into fields. It then loads the image and installs a new
 * HomepageSolutionChildAdapter built from that card's button list. The fields hold the last bound
 * card's views, and the private container-filling helper reads one of them, so it depends on
 * convert having run first.
 */
package com.cyritro.edu.feature.home.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyritro.edu.R;
import com.cyritro.edu.entity.Card;

import image.request.ImageLoader;
import app.util.ConfigUtils;
import app.util.LogUtil;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * 首页 问题解决方案的适配器
 */
public final class HomepageSolutionAdapter extends BaseQuickAdapter<Card, BaseViewHolder> {
     public android.widget.TextView mTvTitle;
     public ImageView mImage;
    public LinearLayout mLinSolutionItems;
    public RecyclerView mRvChildren;
    public HomepageSolutionChildAdapter mChildrenAdapter;

    public final android.widget.TextView getMTvTitle() {
        return this.mTvTitle;
    }

    public final ImageView getMImage() {
        return this.mImage;
    }

    public final void setMTvTitle(android.widget.TextView mTvTitle) {
        this.mTvTitle = mTvTitle;
    }

    public final void setMImage(ImageView mImage) {
        this.mImage = mImage;
    }

    @Override
    public void convert(BaseViewHolder helper, Card entity) {
        Intrinsics.checkParameterIsNotNull(helper, "helper");
        //输出调试日志
        LogUtil.instance.logDebug("HomepageSolutionAdapter --------------convert---------------");
        if (entity == null) {
            return;
        }
        mTvTitle = helper.getView(R.id.tv_title);
        mImage = helper.getView(R.id.iv_soluction_image);
        mLinSolutionItems = helper.getView(R.id.lin_soluction_items);
        mRvChildren = helper.getView(R.id.rv_children);


        // The sizing matches the partner card. On a 720 px screen at density 1.5, where 50 dp is
        // 75 px, the width is (720 - 75) / 1.5 = 430 dp and the height is (int)(25 * 430 / 41) =
        // 262.
        helper.setText(R.id.tv_title, entity.getTitle());
        //如果imageview保持这样的比例，imageview的宽是屏幕宽度减去左右各25 acPageMargin
        float imageWidth = (android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels - ConfigUtils.dpToPx(this.mContext, (float) 50)) / Resources.getSystem().getDisplayMetrics().density;
        //宽高比为41 : 25   ，此处有个大坑，宽高比写得 41 / 25显示不出来，原因是41/25返回值为1，应该将见面改为41为整数，25整数中一个为Float类型
        int imageHeight = (int) (25 * imageWidth / 41);
        //加载图片
        ImageLoader.getInstance().loadWithPlaceholderAndSize(entity.getCard_image(), mImage, (int) imageWidth, imageHeight,
                R.mipmap.bg_deftult_cai, R.mipmap.bg_deftult_cai);

        Intrinsics.checkExpressionValueIsNotNull(mContext, "mContext");
        // Replaced on every bind, so the field keeps the adapter of the last card only.
        mChildrenAdapter = new HomepageSolutionChildAdapter(mContext, entity.getButton_list());

        RecyclerView rvChildren = mRvChildren;
        if (rvChildren == null) {
            Intrinsics.throwNpe();
        }

        rvChildren.setAdapter(mChildrenAdapter);

    }


    public HomepageSolutionAdapter(Context context, List<Card> data) {
        super(R.layout.item_soluction_home, data);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.mContext = context;
    }

    private void bindChildrenData() {
    }

    /**
     * Builds child rows by hand instead of through the nested list. It empties the container, then
     * inflates one child view per Card in this adapter's whole data set, not per button of one
     * card. It sets the same fixed literal on each view and appends it. It reads
     * mLinSolutionItems, so it throws if no card has been bound yet.
     */
    private void bindChildrenWithAddView() {
        LinearLayout linSolutionItems = this.mLinSolutionItems;
        if (linSolutionItems == null) {
            Intrinsics.throwNpe();
        }

        linSolutionItems.removeAllViews();

        for (Card card : this.getData()) {
            View itemView = LayoutInflater.from(this.mContext).inflate(R.layout.item_soluction_child_home, null);
            ImageView ivImage = (ImageView)itemView.findViewById(R.id.iv_image);
            TextView ivText = (TextView)itemView.findViewById(R.id.iv_text);
            Intrinsics.checkExpressionValueIsNotNull(ivText, "ivText");
            ivText.setText("瞎写的");
            linSolutionItems = this.mLinSolutionItems;
            if (linSolutionItems == null) {
                Intrinsics.throwNpe();
            }

            linSolutionItems.addView(itemView);
        }
    }
}
