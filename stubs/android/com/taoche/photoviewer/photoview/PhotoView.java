// Stand-in for the photo viewer fork's PhotoView (com.taoche.photoviewer.photoview.PhotoView),
// which is not served here. A plain ImageView that fits the whole picture into the view; no zoom.
package com.taoche.photoviewer.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
