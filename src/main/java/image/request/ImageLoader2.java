package image.request;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import app.util.ConfigUtils;
import app.photoviewer.image.transform.ImageTransformation;
import j.c.a.i_2;

/**
 * Lazily created singleton that starts requests through ConfigUtils.imageRequests and loads them
 * into an ImageView.
 */
public class ImageLoader2 {
    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread sees a partly
     * built instance.
     */
    public static volatile ImageLoader2 instance;

    /**
     * width and height are in dp; each is converted to px before the size is overridden.
     */
    public void loadWithPlaceholderAndSize(String uri, ImageView imageView, int width, int height, @DrawableRes int placeholder, int erroPlaceholder) {
        Context context = imageView.getContext();

        ((TypedRequestBuilder) ConfigUtils.imageRequests(context).m().F(uri))
                .o(placeholder)
                .g(erroPlaceholder)
                .setOverrideSize(ConfigUtils.dp2px(context, width), ConfigUtils.dp2px(context, height))
                .D(imageView);
    }

    public void loadWithPlaceholder(String uri, ImageView imageView, @DrawableRes int placeholder, int erroPlaceholder) {
        Context context = imageView.getContext();
        ((TypedRequestBuilder) ConfigUtils.imageRequests(context).m().F(uri))
                .o(placeholder)
                .g(erroPlaceholder)
                .D(imageView);
    }

    /**
     * Like loadWithPlaceholder, but also applies ImageTransformation through v with true.
     */
    public void loadWithPlaceholderAndError(String uri, ImageView imageView, @DrawableRes int placeHolder, @DrawableRes int errorPlaceHolder) {
        Context context = imageView.getContext();
        TypedRequestBuilder requestBuilder = (TypedRequestBuilder) ConfigUtils.imageRequests(context).m();
        requestBuilder.F = uri;
        requestBuilder.I = true;
        ((TypedRequestBuilder) requestBuilder
                .o(placeHolder)
                .g(errorPlaceHolder)
                .v(new ImageTransformation(), true))
                .D(imageView);
    }

    public void loadImage(String uri, ImageView imageView) {
        Context context = imageView.getContext();
        i_2 requestBuilder = ConfigUtils.imageRequests(context).m();
        // The return value of F is discarded. This works because F sets the model on this same
        // builder and returns it.
        requestBuilder.F(uri);
        ((TypedRequestBuilder) requestBuilder).D(imageView);
    }

    public static ImageLoader2 getInstance() {
        if (instance == null) {
            synchronized (ImageLoader2.class) {
                if (instance == null) {
                    instance = new ImageLoader2();
                }
            }
        }
        return instance;
    }
}
