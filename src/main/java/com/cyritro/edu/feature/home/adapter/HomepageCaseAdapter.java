/*
 * Binds Slide entries into case cards whose width is the screen width less 60 dp. Each card gets
 * its company, label and description text, and its icon is loaded with a fixed mipmap. The width
 * is computed once in the constructor from the system display metrics, so it is not recomputed
 * while the adapter lives. Each bind rewrites the layout and icon fields, so they refer to the
 * last bound card.
 */
package com.cyritro.edu.feature.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyritro.edu.R;
import com.cyritro.edu.entity.Slide;

import image.request.ImageLoader;
import app.util.ConfigUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * 学习案例适配器
 */
public final class HomepageCaseAdapter extends BaseQuickAdapter<Slide, BaseViewHolder> {
    /**
     * This one LayoutParams imageLoader is shared by every card the adapter binds.
     */
    public LinearLayout.LayoutParams lp;
    public LinearLayout layout;
    public ImageView icon;

    public final LinearLayout.LayoutParams getLp() {
        return this.lp;
    }

    public final ImageView getIcon() {
        return this.icon;
    }

    public final LinearLayout getLayout() {
        return this.layout;
    }

    public final void setLp(LinearLayout.LayoutParams lp) {
        Intrinsics.checkParameterIsNotNull(lp, "<set-?>");
        this.lp = lp;
    }

    public final void setIcon(ImageView icon) {
        this.icon = icon;
    }

    public final void setLayout(LinearLayout layout) {
        this.layout = layout;
    }


    @Override
    public void convert(BaseViewHolder helper, Slide entity) {
        Intrinsics.checkParameterIsNotNull(helper, "helper");
        // A null slide returns before any view is touched, so a recycled card keeps its previous
        // contents.
        if (entity == null) {
            return;
        }
        layout = (LinearLayout) helper.getView(R.id.lin_item);
        if (layout == null) {
            Intrinsics.throwNpe();
        }

        layout.setLayoutParams(lp);
        helper.setText(R.id.tv_company, entity.getCompany());
        helper.setText(R.id.tv_lable, entity.getLable());
        helper.setText(R.id.tv_desc, entity.getDesc());
        icon = helper.getView(R.id.iv_icon);
        ImageLoader imageLoader = ImageLoader.getInstance();
        String image = entity.getIcon();
        // This local shadows the field, and both refer to the view fetched just above.
        ImageView icon = this.icon;
        // The same mipmap is passed as both drawable arguments.
        imageLoader.loadWithPlaceholder(image, icon, R.mipmap.bg_header, R.mipmap.bg_header);
    }

    public HomepageCaseAdapter(Context context, List<Slide> data) {
        super(R.layout.item_case_home, data);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.mContext = context;
        // For example, a 1080 px screen where 60 dp is 180 px gives cards 900 px wide, and the
        // height follows the content.
        lp = new LinearLayout.LayoutParams(android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels - ConfigUtils.dpToPx(mContext, 60.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
