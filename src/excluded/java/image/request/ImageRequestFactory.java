/*
 * Request manager subclass that makes every request builder it creates a TypedRequestBuilder and
 * passes only RequestOptions up as options. k is the single creation point. l, m and o build on
 * it: l applies j_2.l through z_2, and o also sets the model string.
 */
package image.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import j.c.a.i_2;
import j.c.a.j_2;
import j.c.a.p.h_2;
import j.c.a.p.m_2;

public class ImageRequestFactory extends j_2 {
    public ImageRequestFactory(@NonNull j.c.a.d glide, @NonNull h_2 lifecycle, @NonNull m_2 treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public void r(@NonNull j.c.a.s.e options) {
        // Options of another class are handed to a fresh RequestOptions through applyOptions, so
        // super.r always receives a RequestOptions.
        if (!(options instanceof RequestOptions)) {
            options = new RequestOptions().applyOptions(options);
        }
        super.r(options);
    }

    @Override
    @CheckResult
    @NonNull
    public i_2 k(@NonNull Class resourceClass) {
        // Every builder this factory creates is a TypedRequestBuilder; the casts in l, m, o and
        // ImageLoader rely on that.
        return new TypedRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    @CheckResult
    @NonNull
    public i_2 l() {
        return (TypedRequestBuilder) k(Bitmap.class).z_2(j_2.l);
    }

    @Override
    @CheckResult
    @NonNull
    public i_2 m() {
        return (TypedRequestBuilder) k(Drawable.class);
    }

    @Override
    @CheckResult
    @NonNull
    public i_2 o(@Nullable String s) {
        i_2 requestBuilder = (TypedRequestBuilder) m();
        requestBuilder.F = s;
        requestBuilder.I = true;
        return requestBuilder;
    }
}
