/*
 * Kotlin function object that handles a String result for a SubjectCatalogMenuFragment. Its
 * counterpart SubjectDetailHandler passes true to the same kind of optional callback, so that
 * callback can tell which handler ran.
 */
package app.subject.catalog;

import com.cyritro.edu.feature.subject.fragment.SubjectCatalogMenuFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Clears the loading state and reports false to the optional callback before the string is passed
 * to showMessage.
 */
public final class CatalogTitleHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public final SubjectCatalogMenuFragment fragment;
    /**
     * May be null, and then the report is skipped.
     */
    public final Function1 callback;

    @Override
    public Unit invoke(String it) {
        // A null message throws here, before the fragment is touched.
        if (it == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        fragment.hideLoading();
        Function1 cb = this.callback;
        if (cb != null) {
            cb.invoke(Boolean.FALSE);
        }
        this.fragment.showMessage(it);
        return Unit.INSTANCE;
    }

    public CatalogTitleHandler(SubjectCatalogMenuFragment fragment, Function1 callback) {
        super(1);
        this.fragment = fragment;
        this.callback = callback;
    }
}
