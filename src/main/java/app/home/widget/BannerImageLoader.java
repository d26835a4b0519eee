/*
 * Passes each banner slide's path to the app's shared image loader, using the same placeholder
 * drawable for both placeholder arguments.
 */
package app.home.widget;

import android.content.Context;
import android.widget.ImageView;

import com.cyritro.edu.R;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override // com.youth.banner.loader.ImageLoader
    public void displayImage(Context context, Object path, ImageView imageView) {
        String url;
        // A null path becomes an empty string, so toString is never called on null.
        if (path == null) {
            url = "";
        } else {
            url = path.toString();
        }
        image.request.ImageLoader.getInstance().loadWithPlaceholder(url, imageView, R.drawable.place_holder, R.drawable.place_holder);
    }
}
