package image.request;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import j.c.a.i_2;
import j.c.a.o.f;
import j.c.a.o.g;
import j.c.a.o.h_2;
import j.c.a.o.l_2;
import j.c.a.o.n.k_2;
import j.c.a.o.p.b.j_2;

import java.util.ArrayList;

public class TypedRequestBuilder<TranscodeType> extends i_2<TranscodeType> implements Cloneable {
    public TypedRequestBuilder(@NonNull j.c.a.d glide, @NonNull j.c.a.j_2 requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public i_2 z_2(@NonNull j.c.a.s.a options) {
        return (TypedRequestBuilder<TranscodeType>) super.z_2(options);
    }

    @Override
    @CheckResult
    @NonNull
    public i_2 y(@Nullable j.c.a.s.d listener) {
        // A null listener is ignored and the builder is returned unchanged. G is created on the
        // first non-null listener, and later listeners are appended in call order, duplicates
        // included.
        if (listener != null) {
            if (G == null) {
                G = new ArrayList<>();
            }
            G.add(listener);
        }
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public i_2 E(@Nullable Object model) {
        F = model;
        I = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public i_2 F(@Nullable String model) {
        // Same in-place update as E, for a String model.
        F = model;
        I = true;
        return this;
    }

    @NonNull
    @CheckResult
    public TypedRequestBuilder<TranscodeType> transform(@NonNull l_2<Bitmap>... transformations) {
        // Several transformations are combined, a single one is applied directly
        j.c.a.s.a options;
        if (transformations.length > 1) {
            // With two or more, all of them are wrapped in one g instance and passed to v with
            // true.
            options = v(new g<>(transformations), true);
        } else if (transformations.length == 1) {
            // Exactly one goes through u, which in this class also ends in v(transformation,
            // true).
            options = u(transformations[0]);
        } else {
            // An empty array calls q and returns this builder; q's result is not used.
            q();
            options = this;
        }
        //noinspection unchecked
        return (TypedRequestBuilder<TranscodeType>) options;
    }

    @Override
    @CheckResult
    @NonNull
    public j.c.a.s.a a(@NonNull j.c.a.s.a options) {
        // a and z_2 both end in super.z_2, so calling either gives the same result.
        return (TypedRequestBuilder) super.z_2(options);
    }

    @Override
    @CheckResult
    @NonNull
    public j.c.a.s.a d(@NonNull Class resourceClass) {
        return (TypedRequestBuilder) super.d(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public j.c.a.s.a e(@NonNull k_2 strategy) {
        return (TypedRequestBuilder) super.e(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public j.c.a.s.a f(@NonNull j_2 decodeFormat) {
        return (TypedRequestBuilder) super.f(decodeFormat);
    }

    @Override
    @CheckResult
    @NonNull
    public j.c.a.s.a j() {
        return (TypedRequestBuilder) super.j();
    }

    @Override
    @CheckResult
    @NonNull
    public j.c.a.s.a k() {
        return (TypedRequestBuilder) super.k();
    }

    @Override
    @CheckResult
    @NonNull
    public j.c.a.s.a l() {
        return (TypedRequestBuilder) super.l();
    }

    @Override
    @CheckResult
    @NonNull
    public j.c.a.s.a n(int width, int height) {
        return (TypedRequestBuilder) super.n(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public j.c.a.s.a p(@NonNull j.c.a.g priority) {
        return (TypedRequestBuilder) super.p(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public j.c.a.s.a r(@NonNull h_2 key, @NonNull Object value) {
        return (TypedRequestBuilder) super.r(key, value);
    }

    @Override
    @CheckResult
    @NonNull
    public j.c.a.s.a s(@NonNull f key) {
        return (TypedRequestBuilder) super.s(key);
    }

    @Override
    @CheckResult
    @NonNull
    public j.c.a.s.a t(boolean isCacheable) {
        return (TypedRequestBuilder) super.t(isCacheable);
    }

    @Override
    @CheckResult
    @NonNull
    public j.c.a.s.a u(@NonNull l_2 transformation) {
        // Calls v with true instead of super.u, matching RequestOptions.u.
        return (TypedRequestBuilder) v(transformation, true);
    }

    @Override
    @CheckResult
    @NonNull
    public j.c.a.s.a x(boolean isTransformationRequired) {
        return (TypedRequestBuilder) super.x(isTransformationRequired);
    }

    /**
     * g, c_4 and o declare TypedRequestBuilder<TranscodeType> as their return type, so chained
     * calls keep the typed builder without a cast at the call site.
     */
    @Override
    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> g(@DrawableRes int resourceId) {
        return (TypedRequestBuilder<TranscodeType>) super.g(resourceId);
    }

    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> c_4() {
        return (TypedRequestBuilder<TranscodeType>) super.c_4();
    }

    @Override
    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> o(@DrawableRes int drawableRes) {
        return (TypedRequestBuilder<TranscodeType>) super.o(drawableRes);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> setOverrideSize(int width, int height) {
        // Calls super.n directly, skipping this class's n override, which itself only calls
        // super.n.
        return (TypedRequestBuilder<TranscodeType>) super.n(width, height);
    }

    @Override
    @CheckResult
    public Object clone() {
        // Cloning goes through c_4 instead of Object.clone, so a clone is the base class's c_4
        // copy.
        return c_4();
    }
}
