/*
 * Options subclass whose overrides cast the base class's chainable results to RequestOptions; each
 * cast throws ClassCastException if a base call returns another class. Every override hands its
 * arguments to the same-named super method, with three exceptions. i sets the t flag and returns
 * this. u calls v(transformation, true). clone returns c_4's result. applyOptions is the extra
 * entry that ImageRequestFactory.r uses to turn any options object into a RequestOptions.
 */
package image.request;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import j.c.a.g;
import j.c.a.o.f;
import j.c.a.o.h_2;
import j.c.a.o.l_2;
import j.c.a.o.n.k_2;
import j.c.a.o.p.b.j_2;

public final class RequestOptions extends j.c.a.s.e implements Cloneable {
    @Override
    @CheckResult
    @NonNull
    public j.c.a.s.a a(@NonNull j.c.a.s.a options) {
        return (RequestOptions) super.a(options);
    }

    @Override
    @NonNull
    public j.c.a.s.a b() {
        return (RequestOptions) super.b();
    }

    @Override
    @CheckResult
    public j.c.a.s.a c_4() {
        return (RequestOptions) super.c_4();
    }

    @Override
    @CheckResult
    @NonNull
    public j.c.a.s.a d(@NonNull Class resourceClass) {
        return (RequestOptions) super.d(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public j.c.a.s.a e(@NonNull k_2 strategy) {
        return (RequestOptions) super.e(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public j.c.a.s.a f(@NonNull j_2 decodeFormat) {
        return (RequestOptions) super.f(decodeFormat);
    }

    @Override
    @CheckResult
    @NonNull
    public j.c.a.s.a g(@DrawableRes int resourceId) {
        return (RequestOptions) super.g(resourceId);
    }

    @NonNull
    @Override
    public j.c.a.s.a i() {
        // Only sets t on this instance and returns it. No copy is made and super.i is not called.
        t = true;
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public j.c.a.s.a j() {
        return (RequestOptions) super.j();
    }

    @CheckResult
    @NonNull
    @Override
    public j.c.a.s.a k() {
        return (RequestOptions) super.k();
    }

    @CheckResult
    @NonNull
    @Override
    public j.c.a.s.a l() {
        return (RequestOptions) super.l();
    }

    @CheckResult
    @NonNull
    @Override
    public j.c.a.s.a n(int width, int height) {
        return (RequestOptions) super.n(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public j.c.a.s.a o(@DrawableRes int drawableRes) {
        return (RequestOptions) super.o(drawableRes);
    }

    @CheckResult
    @NonNull
    @Override
    public j.c.a.s.a p(@NonNull g priority) {
        return (RequestOptions) super.p(priority);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public j.c.a.s.a r(@NonNull h_2 key, @NonNull Object value) {
        return (RequestOptions) super.r(key, value);
    }

    @CheckResult
    @NonNull
    @Override
    public j.c.a.s.a s(@NonNull f key) {
        return (RequestOptions) super.s(key);
    }

    @CheckResult
    @NonNull
    @Override
    public j.c.a.s.a t(boolean isCacheable) {
        return (RequestOptions) super.t(isCacheable);
    }

    @CheckResult
    @NonNull
    @Override
    public j.c.a.s.a u(@NonNull l_2 transformation) {
        // Goes to v with true instead of super.u, the same call TypedRequestBuilder.u makes.
        return (RequestOptions) v(transformation, true);
    }

    @CheckResult
    @NonNull
    @Override
    public j.c.a.s.a x(boolean isTransformationRequired) {
        return (RequestOptions) super.x(isTransformationRequired);
    }

    @Override
    @CheckResult
    public Object clone() {
        // Cloning uses the base class's c_4 copy instead of Object.clone, so the copy is whatever
        // c_4 builds, cast to this class.
        return (RequestOptions) super.c_4();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public RequestOptions applyOptions(@NonNull j.c.a.s.a<?> other) {
        // Passes the other options to super.a on this instance and casts the result. Called on a
        // new RequestOptions, it yields a RequestOptions that carries those options.
        return (RequestOptions) super.a(other);
    }
}
