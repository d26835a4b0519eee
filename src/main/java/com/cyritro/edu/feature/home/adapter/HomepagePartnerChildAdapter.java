/*
 * Binds ButtonX entries into quarter-width tiles, each showing a label and a remotely loaded icon,
 * for the nested list inside a partner card. It uses the same item layout and the same binding
 * steps as the Button-based tile adapter and differs only in entity type. The single LayoutParams
 * built in the constructor is set on every tile root, while the view fields are reassigned on each
 * convert call.
 */
package com.cyritro.edu.feature.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyritro.edu.R;
import com.cyritro.edu.entity.ButtonX;

import image.request.ImageLoader;
import app.util.ConfigUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 *  合作伙伴第一层子布局适配器
 */
public final class HomepagePartnerChildAdapter extends BaseQuickAdapter<ButtonX, BaseViewHolder> {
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

    public final void setLp(LinearLayout.LayoutParams lp) {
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
    public void convert(BaseViewHolder helper, ButtonX entity) {
        Intrinsics.checkParameterIsNotNull(helper, "helper");
        if (entity == null) {
            // Returning early on a null entry skips both the sizing and the content, so the
            // recycled tile keeps what it showed before.
            return;
        }
        layout = helper.getView(R.id.lin_child);
        if (layout == null) {
            Intrinsics.throwNpe();
        }

        layout.setLayoutParams(lp);
        mImage = helper.getView(R.id.iv_image);
        mText = helper.getView(R.id.iv_text);
        if (mText == null) {
            Intrinsics.throwNpe();
        }

        mText.setText(entity.getLable());
        ImageLoader.getInstance().loadImage(entity.getIcon(), mImage);
    }

    public HomepagePartnerChildAdapter(Context context, List<ButtonX> data) {
        super(R.layout.item_choice_firstclose_home, data);
        Intrinsics.checkParameterIsNotNull(context, "context");
        mContext = context;
        // The width is (screen px minus 40 dp in px) / 4 with integer division. On a 720 px screen
        // where 40 dp is 80 px, that is (720 - 80) / 4 = 160 px per tile.
        lp = new android.widget.LinearLayout.LayoutParams(
                (int) ((android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels - ConfigUtils.dpToPx(mContext, 40.0F)) / 4), LinearLayout.LayoutParams.WRAP_CONTENT
        );
    }
}
