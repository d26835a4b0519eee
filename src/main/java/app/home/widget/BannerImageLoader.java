package app.home.widget;

import android.content.Context;
import android.widget.ImageView;

import com.cyritro.edu.R;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override // com.youth.banner.loader.ImageLoader
    public void displayImage(Context context, Object obj, ImageView imageView) {
        String str;
        // A null source becomes an empty string instead of calling toString on null.
        if (obj == null) {
            str = "";
        } else {
            str = obj.toString();
        }
        // The same placeholder drawable is passed for both drawable arguments.
        image.request.ImageLoader.getInstance().loadWithPlaceholder(str, imageView, R.drawable.place_holder, R.drawable.place_holder);
    }
}
