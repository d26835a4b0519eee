/*
 * Binds ButtonX entries into the child tiles of a solution card, setting the label text and
 * passing the icon URL to the shared ImageLoader. Unlike the partner and bottom tile adapters, it
 * applies no LayoutParams, so each tile keeps the size given by its own layout file.
 */
package com.cyritro.edu.feature.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyritro.edu.R;
import com.cyritro.edu.entity.ButtonX;

import image.request.ImageLoader;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * 首页 问题解决方案的第二层第一级子适配器
 */
public final class HomepageSolutionChildAdapter
extends BaseQuickAdapter<ButtonX, BaseViewHolder>
{
        public TextView mText;
        public ImageView mImage;

        @Override
        public void convert(BaseViewHolder helper, ButtonX entity) {
                Intrinsics.checkParameterIsNotNull(helper, "helper");
                // A null entry returns early and leaves a recycled tile's old label and icon in
                // place.
                if (entity == null) {
                        return;
                }

                mImage = (ImageView)helper.getView(R.id.iv_image);
                mText = (TextView)helper.getView(R.id.iv_text);
                if (mText == null) {
                        Intrinsics.throwNpe();
                }

                mText.setText(entity.getLable());
                ImageLoader.getInstance().loadImage(entity.getIcon(), mImage);
        }

        public HomepageSolutionChildAdapter(Context context, List<ButtonX> data) {
                super(R.layout.item_soluction_child_home, data);
                Intrinsics.checkParameterIsNotNull(context, "context");
                mContext = context;
        }
}
