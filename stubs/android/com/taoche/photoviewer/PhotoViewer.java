// Stand-in for the photo viewer fork's PhotoViewer (com.taoche.photoviewer.PhotoViewer), which is
// not served here. Written from this app's caller (PhotoViewerClickListener): start() lays a black
// full-window pager over the activity, one PhotoViewerFragment per URL, opened at the current page,
// with a dot indicator; a tap on the picture or the back key closes it.
package com.taoche.photoviewer;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public final class PhotoViewer {
    public static final PhotoViewer INSTANCE = new PhotoViewer();
    public static final String INDICATOR_TYPE_DOT = "INDICATOR_TYPE_DOT";

    /** Loads one URL into one page's image view. */
    public interface ShowImageViewInterface {
        void show(ImageView imageView, String url);
    }

    ShowImageViewInterface showImageViewInterface;
    private final List<String> imgData = new ArrayList<>();
    private int currentPage;
    private String indicatorType = INDICATOR_TYPE_DOT;

    private PhotoViewer() {
    }

    public PhotoViewer setData(List<String> data) {
        imgData.clear();
        imgData.addAll(data);
        return this;
    }

    public PhotoViewer setCurrentPage(int page) {
        this.currentPage = page;
        return this;
    }

    public PhotoViewer setIndicatorType(String type) {
        this.indicatorType = type;
        return this;
    }

    public PhotoViewer setShowImageViewInterface(ShowImageViewInterface showImageViewInterface) {
        this.showImageViewInterface = showImageViewInterface;
        return this;
    }

    public void start(FragmentActivity activity) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        final ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        final Runnable close = new Runnable() {
            @Override
            public void run() {
                pager.setAdapter(null);
                decor.removeView(root);
            }
        };
        List<PhotoViewerFragment> fragments = new ArrayList<>();
        for (String url : imgData) {
            PhotoViewerFragment fragment = new PhotoViewerFragment();
            fragment.setData(new int[2], new int[2], url);
            fragment.closeListener = new PhotoViewerFragment.OnCloseListener() {
                @Override
                public void onClose() {
                    close.run();
                }
            };
            fragments.add(fragment);
        }
        final int total = fragments.size();
        final LinearLayout dots = new LinearLayout(activity);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(activity, 40);
        if (total > 1 && INDICATOR_TYPE_DOT.equals(indicatorType)) {
            for (int i = 0; i < total; i++) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(activity, 7), dp(activity, 7));
                lp.leftMargin = lp.rightMargin = dp(activity, 4);
                dots.addView(new View(activity), lp);
            }
            root.addView(dots, indicatorParams);
        }
        ViewPager.SimpleOnPageChangeListener indicator = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                for (int i = 0; i < dots.getChildCount(); i++) {
                    GradientDrawable dot = new GradientDrawable();
                    dot.setShape(GradientDrawable.OVAL);
                    dot.setColor(i == position ? Color.WHITE : Color.GRAY);
                    dots.getChildAt(i).setBackground(dot);
                }
            }
        };
        pager.addOnPageChangeListener(indicator);
        root.setFocusableInTouchMode(true);
        root.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    close.run();
                }
                return true;
            }
        });
        decor.addView(root, -1, -1);
        pager.setAdapter(new PhotoViewerPagerAdapter(fragments, activity.getSupportFragmentManager()));
        int page = Math.max(0, Math.min(currentPage, total - 1));
        pager.setCurrentItem(page);
        indicator.onPageSelected(page);
        root.requestFocus();
    }

    private static int dp(FragmentActivity activity, int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}
