/*
 * Builds the photo browser's page indicator from the shared PhotoBrowser state: indicator type,
 * image list, current page, drawables and root frame. Unless h_2.a(indicatorType,
 * "INDICATOR_TYPE_NONE") holds, it creates a new FrameLayout. That frame gets either a horizontal
 * row of dots with one selected dot placed over it, or a "current/total" TextView. The selected
 * dot and the text view end up in the a fields of the two holders given to the constructor.
 * PhotoBrowser.dotLayout is replaced on each dot run.
 */
package app.photoviewer.ui;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import l.q.c.h_2;
import l.q.c.o_2;

public final class IndicatorBuilder implements Runnable {
  public IndicatorBuilder(AppCompatActivity activity, o_2 dotContainerRef, o_2 textViewRef) {
    this.activity = activity;
    this.dotContainerRef = dotContainerRef;
    this.textViewRef = textViewRef;
  }

  @Override
  public final void run() {
    if (!h_2.a(PhotoBrowser.indicatorType, "INDICATOR_TYPE_NONE")) {
      // A final holder lets the runnable posted below reach the same FrameLayout this method
      // creates.
      final o_2 containerRef = new o_2<>();
      containerRef.a = new FrameLayout(activity);
      int size = PhotoBrowser.getImageList(PhotoBrowser.INSTANCE).size();
      // Dots are only used for 1 to 16 images, otherwise a "current/total" text is shown
      if (1 <= size && 16 >= size) {
        if (h_2.a(PhotoBrowser.indicatorType, "INDICATOR_TYPE_DOT")) {
          FrameLayout container = (FrameLayout) containerRef.a;
          if (container != null) {
            container.removeAllViews();
          }

          // Any earlier dot row is emptied and dropped before a new one is made, so a second run
          // does not keep the first run's dots.
          if (PhotoBrowser.dotLayout != null) {
            LinearLayout oldDotLayout = PhotoBrowser.dotLayout;
            if (oldDotLayout != null) {
              oldDotLayout.removeAllViews();
            }
            PhotoBrowser.dotLayout = null;
          }

          PhotoBrowser.dotLayout = new LinearLayout(activity);
          LinearLayout newDotLayout = PhotoBrowser.dotLayout;
          if (newDotLayout == null || newDotLayout.getChildCount() != 0) {
            LinearLayout currentDotLayout = PhotoBrowser.dotLayout;
            if (currentDotLayout != null) {
              currentDotLayout.removeAllViews();
            }
          }

          // -2 is WRAP_CONTENT. This one params object is shared by every dot, and its right
          // margin is reused later to offset the selected dot.
          final LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(-2, -2);
          Resources resources = activity.getResources();
          // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the 12dp gap becomes device pixels, for
          // example 24px at a density of 2.
          dotParams.rightMargin = (int) TypedValue.applyDimension(1, 12, resources.getDisplayMetrics());
          int dotCount = PhotoBrowser.getImageList(PhotoBrowser.INSTANCE).size();
          for (int i = 0; i < dotCount; i++) {
            ImageView dot = new ImageView(activity);
            // Every dot in the row uses indicatorDrawables[0]. The selected look,
            // indicatorDrawables[1], is a separate view placed over the row.
            dot.setImageDrawable(activity.getResources().getDrawable(PhotoBrowser.indicatorDrawables[0]));
            dot.setLayoutParams(dotParams);
            LinearLayout dotLayout = PhotoBrowser.dotLayout;
            if (dotLayout != null) {
              dotLayout.addView(dot);
            }
          }

          LinearLayout dotLayout = PhotoBrowser.dotLayout;
          if (dotLayout != null) {
            // 0 is LinearLayout.HORIZONTAL.
            dotLayout.setOrientation(0);
          }
          dotLayout = PhotoBrowser.dotLayout;
          if (dotLayout != null) {
            // 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL (80 | 1).
            dotLayout.setGravity(81);
          }

          // -1 is MATCH_PARENT for both sides. The 70dp bottom margin lifts the dots off the
          // bottom edge.
          final LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(-1, -1);
          indicatorParams.bottomMargin = (int) TypedValue.applyDimension(1, 70, activity.getResources().getDisplayMetrics());
          FrameLayout rootFrame = PhotoBrowser.rootFrame;
          if (rootFrame != null) {
            rootFrame.addView(PhotoBrowser.dotLayout, indicatorParams);
          }

          dotLayout = PhotoBrowser.dotLayout;
          if (dotLayout != null) {
            // The selected dot is placed once the dots have been laid out
            dotLayout.post(new Runnable() {
              @Override
              public final void run() {
                if ((View) dotContainerRef.a != null) {
                  dotContainerRef.a = null;
                }
                if ((View) dotContainerRef.a == null) {
                  ImageView selectedDot = new ImageView(activity);
                  selectedDot.setImageDrawable(activity.getResources().getDrawable(PhotoBrowser.indicatorDrawables[1]));
                  FrameLayout.LayoutParams selectedParams = new FrameLayout.LayoutParams(-2, -2);
                  LinearLayout dots = PhotoBrowser.dotLayout;
                  View firstDot;
                  int firstDotX;
                  // The selected dot starts at the first dot's x position. With no dot row or no
                  // children, the margin stays 0.
                  if (dots != null && (firstDot = dots.getChildAt(0)) != null) {
                    firstDotX = (int) firstDot.getX();
                  } else {
                    firstDotX = 0;
                  }
                  selectedParams.leftMargin = firstDotX;
                  int marginOffset = dotParams.rightMargin * PhotoBrowser.currentPage;
                  // Falls back to 1 when there is no first dot to measure.
                  int dotWidth = 1;
                  LinearLayout measuredDots = PhotoBrowser.dotLayout;
                  if (measuredDots != null) {
                    View measuredDot = measuredDots.getChildAt(0);
                    if (measuredDot != null) {
                      dotWidth = measuredDot.getWidth();
                    }
                  }
                  // The offset is currentPage times (dot width + gap). With 20px dots, a 24px gap
                  // and currentPage 3, it is 60 + 72 = 132px, the x of the fourth dot when the
                  // dots start at 0.
                  selectedDot.setTranslationX(dotWidth * PhotoBrowser.currentPage + marginOffset);
                  // 80 is Gravity.BOTTOM.
                  selectedParams.gravity = 80;
                  FrameLayout indicatorFrame = (FrameLayout) containerRef.a;
                  if (indicatorFrame != null) {
                    indicatorFrame.addView(selectedDot, selectedParams);
                  }
                  dotContainerRef.a = selectedDot;
                }
                // The indicator frame joins the root frame only inside this posted task. In the
                // dot case it is therefore attached later than the dot row itself.
                FrameLayout browserFrame = PhotoBrowser.rootFrame;
                if (browserFrame != null) {
                  browserFrame.addView((FrameLayout) containerRef.a, indicatorParams);
                }
              }
            });
          }
          return;
        }
      }

      // Reached when the image count is outside 1 to 16 or the h_2.a check against
      // "INDICATOR_TYPE_DOT" fails. The params ask for a 30dp height, bottom-centre gravity 81 and
      // a 60dp bottom margin.
      Resources resources = activity.getResources();
      int height = (int) TypedValue.applyDimension(1, 30, resources.getDisplayMetrics());
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, height);
      params.gravity = 81;
      float sixtyDp = 60;
      params.bottomMargin = (int) TypedValue.applyDimension(1, sixtyDp, activity.getResources().getDisplayMetrics());
      textViewRef.a = new TextView(activity);
      TextView textView = (TextView) textViewRef.a;
      if (textView != null) {
        // currentPage + 1 is summed before the string join, so index 0 of 5 images shows "1/5".
        textView.setText(PhotoBrowser.currentPage + 1 + "/" + PhotoBrowser.getImageList(PhotoBrowser.INSTANCE).size());
        // -1 is 0xFFFFFFFF, opaque white.
        textView.setTextColor(-1);
        textView.setGravity(81);
        textView.setTextSize(16.0F);
        textView.setBackgroundResource(R.drawable.btn_bg);
        textView.setHeight((int) TypedValue.applyDimension(1, 20, activity.getResources().getDisplayMetrics()));
        textView.setMinWidth((int) TypedValue.applyDimension(1, sixtyDp, activity.getResources().getDisplayMetrics()));
      }

      FrameLayout container = (FrameLayout) containerRef.a;
      if (container != null) {
        container.addView((TextView) textViewRef.a);
      }

      if (textView != null) {
        // 17 is Gravity.CENTER and replaces the 81 set above. The params are applied after the
        // view was already added to the container.
        textView.setGravity(17);
        textView.setLayoutParams(params);
      }

      FrameLayout rootFrame = PhotoBrowser.rootFrame;
      if (rootFrame != null) {
        // Unlike the dot case, the frame is attached at once, with default layout params.
        rootFrame.addView((FrameLayout) containerRef.a);
      }
    }
  }

  public final AppCompatActivity activity;
  /**
   * Holder whose a field receives the selected-dot ImageView.
   */
  public final o_2 dotContainerRef;
  /**
   * Holder whose a field receives the text indicator.
   */
  public final o_2 textViewRef;
}
