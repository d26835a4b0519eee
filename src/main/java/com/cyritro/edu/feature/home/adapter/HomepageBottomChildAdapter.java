/*
 * Binds each Button entry into a fixed-width tile showing its label and icon, sized so four tiles
 * fit across the screen. The constructor computes one LayoutParams from the system display width.
 * convert applies that same object to every tile's root layout, fills the text and hands the icon
 * URL to the shared ImageLoader. The public view fields point at the views of the most recently
 * bound tile, because convert overwrites them on each call.
 */
package com.cyritro.edu.feature.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyritro.edu.R;
import com.cyritro.edu.entity.Button;

import image.request.ImageLoader;
import app.util.ConfigUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HomepageBottomChildAdapter
extends BaseQuickAdapter<Button, BaseViewHolder> {
    /**
     * Rewritten on every bind, so reading it outside convert gives the last bound tile's view
     * rather than any particular one.
     */
    public LinearLayout layout;
    public ImageView mImage;
    public android.widget.TextView mText;
    public android.widget.LinearLayout.LayoutParams lp;

    public final LinearLayout getLayout() {
        return this.layout;
    }

    public final android.widget.LinearLayout.LayoutParams getLp() {
        return this.lp;
    }

    public final ImageView getMImage() {
        return this.mImage;
    }

    public final android.widget.TextView getMText() {
        return this.mText;
    }

    public final void setLayout(LinearLayout layout) {
        this.layout = layout;
    }

    /**
     * Replacing lp affects only tiles bound afterwards, and tiles already on screen keep the
     * object they were given. The Kotlin check throws on a null argument.
     */
    public final void setLp(android.widget.LinearLayout.LayoutParams lp) {
        Intrinsics.checkParameterIsNotNull(lp, "<set-?>");
        this.lp = lp;
    }

    public final void setMImage(ImageView mImage) {
        this.mImage = mImage;
    }

    public final void setMText(android.widget.TextView mText) {
        this.mText = mText;
    }

    @Override
    public void convert(BaseViewHolder helper, Button entity) {
        Intrinsics.checkParameterIsNotNull(helper, "helper");
        // A null entry returns before touching any view, so a recycled tile keeps whatever text
        // and image it last showed.
        if (entity == null) {
            return;
        }
        layout = (LinearLayout)helper.getView(R.id.lin_child);
        if (layout == null) {
            Intrinsics.throwNpe();
        }

        layout.setLayoutParams(this.lp);
        mImage = (ImageView)helper.getView(R.id.iv_image);
        mText = (android.widget.TextView)helper.getView(R.id.iv_text);
        if (mText == null) {
            Intrinsics.throwNpe();
        }

        mText.setText(entity.getLable());
        ImageLoader.getInstance().loadImage(entity.getIcon(), mImage);
    }

    public HomepageBottomChildAdapter(Context context, List<Button> data) {
        super(R.layout.item_choice_firstclose_home, data);
        Intrinsics.checkParameterIsNotNull(context, "context");
        mContext = context;
        // The width is a quarter of the screen minus 40 dp, truncated. For example, (1080 - 120) /
        // 4 = 240 px.
        lp = new android.widget.LinearLayout.LayoutParams((android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels - ConfigUtils.dpToPx(mContext, 40.0F)) / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
