/*
 * Lazily created singleton that loads a URI into an ImageView through Glide request builders,
 * obtained from ConfigUtils.imageRequests for the view's context. All four loaders request a
 * Drawable and end with into(imageView). They differ in whether they add placeholder and error
 * drawables, an override size converted with ConfigUtils.dpToPx, or an ImageTransformation.
 */
package image.request;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import app.util.ConfigUtils;
import app.photoviewer.image.transform.ImageTransformation;
import com.bumptech.glide.RequestBuilder;

public class ImageLoader {
    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    public static volatile ImageLoader instance;

    /**
     * width and height pass through ConfigUtils.dpToPx before they reach override.
     */
    public void loadWithPlaceholderAndSize(String uri, ImageView imageView, int width, int height, @DrawableRes int placeholder, int errorPlaceholder) {
        Context context = imageView.getContext();

        ConfigUtils.imageRequests(context).asDrawable().load(uri)
                .placeholder(placeholder)
                .error(errorPlaceholder)
                .override(ConfigUtils.dpToPx(context, width), ConfigUtils.dpToPx(context, height))
                .into(imageView);
    }

    public void loadWithPlaceholder(String uri, ImageView imageView, @DrawableRes int placeholder, int errorPlaceholder) {
        Context context = imageView.getContext();
        ConfigUtils.imageRequests(context).asDrawable().load(uri)
                .placeholder(placeholder)
                .error(errorPlaceholder)
                .into(imageView);
    }

    /**
     * Like loadWithPlaceholder, but also applies ImageTransformation.
     */
    public void loadWithPlaceholderAndError(String uri, ImageView imageView, @DrawableRes int placeHolder, @DrawableRes int errorPlaceHolder) {
        Context context = imageView.getContext();
        // The builder is raw, so the result of transform is cast back to RequestBuilder before
        // into is called on it.
        RequestBuilder requestBuilder = ConfigUtils.imageRequests(context).asDrawable().load(uri);
        ((RequestBuilder) requestBuilder
                .placeholder(placeHolder)
                .error(errorPlaceHolder)
                .transform(new ImageTransformation()))
                .into(imageView);
    }

    /**
     * The bare form sets no placeholder, error drawable, size or transformation.
     */
    public void loadImage(String uri, ImageView imageView) {
        Context context = imageView.getContext();
        RequestBuilder requestBuilder = ConfigUtils.imageRequests(context).asDrawable();
        // The return value of load is discarded. This works because load sets the model on this
        // same builder and returns it.
        requestBuilder.load(uri);
        requestBuilder.into(imageView);
    }

    public static ImageLoader getInstance() {
        // The unlocked check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }
}
