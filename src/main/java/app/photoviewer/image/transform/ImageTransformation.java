/*
 * Glide bitmap transformation that circle-crops a bitmap to the requested output size. Every
 * instance counts as the same transformation, so cached results are shared between them.
 */
package app.photoviewer.image.transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops an avatar to a circle.
 */
public class ImageTransformation extends BitmapTransformation {
    /**
     * Feeds both hashCode and the disk cache key; changing it makes Glide treat crops cached under
     * the old value as a different result.
     */
    private static final String ID = "app.photoviewer.image.transform.ImageTransformation";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
