/*
 * Shows one banner image that spans the full screen width at a fixed aspect ratio and, once data
 * is set, opens the first entry's jump URL in the in-app web view when tapped. The constructor
 * inflates the layout and sizes the image. setData then loads the first entry's image and attaches
 * the click handler. Every view lookup goes through findCachedView, which stores findViewById
 * results by id.
 */
package app.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyritro.edu.R;
import com.cyritro.edu.entity.BannerBean;
import com.cyritro.edu.feature.webview.WebViewActivity;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BannerView extends FrameLayout {
    /**
     * Created on the first lookup; maps a view id to the view found for it.
     */
    public HashMap viewCache;

    /**
     * Calls findViewById only when the id has no cached view. A null result is stored too, but it
     * reads as a miss, so the next call searches again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Only the first element is used. A null or empty list leaves the image and its click
     * behaviour unchanged, and a null first element passes a null URL to the loader.
     */
    public final void setData(final List<BannerBean> list) {
        if (list != null && (!list.isEmpty())) {
            image.request.ImageLoader.getInstance().loadWithPlaceholder(list.get(0) != null ? list.get(0).getImgUrl() : null, (ImageView) findCachedView(R.id.iv_banner), R.drawable.place_holder, R.drawable.place_holder);
            ((ImageView) findCachedView(R.id.iv_banner)).setOnClickListener(new View.OnClickListener() {

                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    Context context = BannerView.this.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    // The list is read at click time, not when setData ran, so later changes to
                    // the list's first element change what opens.
                    WebViewActivity.start(context, list.get(0) != null ? list.get(0).getJumpUrl() : null, list.get(0) != null ? list.get(0).getTitle() : null);
                }
            });
        }
    }

    public BannerView(Context context, AttributeSet attributeSet, int i) {
        super(context, null);
        LayoutInflater.from(context).inflate(R.layout.item_header_banner_view_layout, this);
        ImageView imageView = (ImageView) findCachedView(R.id.iv_banner);
        Intrinsics.checkNotNullExpressionValue(imageView, "iv_banner");
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
        // Width is the whole screen width from system display metrics, not the parent's width.
        // Height is width times 680/414 with integer division, for example 1080 px wide gives
        // 734400 / 414 = 1773 px tall.
        layoutParams.height = (layoutParams.width * 680) / 414;
        ImageView imageView2 = (ImageView) findCachedView(R.id.iv_banner);
        Intrinsics.checkNotNullExpressionValue(imageView2, "iv_banner");
        imageView2.setLayoutParams(layoutParams);
    }
}
