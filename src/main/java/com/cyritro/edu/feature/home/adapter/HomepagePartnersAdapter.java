/*
 * Binds Card entries into partner cards with a title, a description, a banner image scaled to
 * 41:25 and a nested RecyclerView of ButtonX tiles. Each convert builds a fresh
 * HomepagePartnerChildAdapter over the card's button list and installs it on that card's nested
 * list. The child tiles therefore come from the entity being bound. The view and child-adapter
 * fields are overwritten on every bind and refer to the last card bound.
 */
package com.cyritro.edu.feature.home.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyritro.edu.R;
import com.cyritro.edu.entity.Card;

import image.request.ImageLoader;
import app.util.ConfigUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * 合作伙伴适配器
 */
public final class HomepagePartnersAdapter extends BaseQuickAdapter<Card,BaseViewHolder> {
    public ImageView mIvImage;
    public LinearLayout mItemLayout;
    public HomepagePartnerChildAdapter mChildrenAdapter;
    public RecyclerView mPartnerChildren;

    public final RecyclerView getMPartnerChildren() {
        return this.mPartnerChildren;
    }

    public final void setMPartnerChildren(RecyclerView mPartnerChildren) {
        this.mPartnerChildren = mPartnerChildren;
    }

    @Override
    public void convert(BaseViewHolder helper, Card entity) {
        Intrinsics.checkParameterIsNotNull(helper, "helper");
        if (entity == null) {
            return;
        }
        mIvImage = (ImageView) helper.getView(R.id.iv_partner_image);
        mItemLayout = helper.getView(R.id.lin_partner_item);
        mPartnerChildren = helper.getView(R.id.rv_partner_children);
        //item名字
        helper.setText(R.id.tv_partner_title, entity.getTitle());
        // The image size computed below is in dp, not px: the screen px minus 50 dp in px, divided
        // by density. On a 1080 px screen at density 3, that is (1080 - 150) / 3 = 310 dp wide and
        // (int)(25 * 310 / 41) = 189 high.
        helper.setText(R.id.tv_partner_desc, entity.getDesc());
        //如果imageview保持这样的比例，imageview的宽是屏幕宽度减去左右各25 acPageMargin
        float imageWidth = (android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels - ConfigUtils.dpToPx(this.mContext, (float) 50)) / Resources.getSystem().getDisplayMetrics().density;
        //宽高比为41 : 25   ，此处有个大坑，宽高比写得 41 / 25显示不出来，原因是41/25返回值为1，应该将见面改为41为整数，25整数中一个为Float类型
        int imageHeight = (int) (25 * imageWidth / 41);
        //加载图片
        ImageLoader.getInstance().loadWithPlaceholderAndSize(entity.getCard_image(), mIvImage, (int) imageWidth, imageHeight,
                R.mipmap.bg_deftult_cai,R.mipmap.bg_deftult_cai);
        //item里二级嵌套的recycleview的适配器
        Intrinsics.checkExpressionValueIsNotNull(mContext, "mContext");
        // A new child adapter is created on each bind rather than reused, so a recycled card does
        // not keep the previous card's buttons.
        this.mChildrenAdapter = new HomepagePartnerChildAdapter(mContext, entity.getButton_list());
        if (mPartnerChildren == null) {
            Intrinsics.throwNpe();
        }
        mPartnerChildren.setAdapter(mChildrenAdapter);
    }
    public HomepagePartnersAdapter(Context context, List<Card> data) {
        super(R.layout.item_partners_home, data);
        Intrinsics.checkParameterIsNotNull(context, "context");
        mContext = context;
    }
}
