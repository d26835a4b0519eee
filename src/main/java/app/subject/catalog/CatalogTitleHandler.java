package app.subject.catalog;

import com.cyritro.edu.feature.subject.fragment.SubjectCatalogMenuFragment;

import l.Unit;
import l.q.b.Function1;
import l.q.c.Intrinsics;
import l.q.c.Lambda;

/**
 * Clears the loading state and reports false to the optional callback before the string is passed
 * to checkFragmentArg.
 */
public final class CatalogTitleHandler extends Lambda implements Function1<String, Unit> {
    public final SubjectCatalogMenuFragment fragment;
    public final Function1 callback;

    @Override
    public Unit invoke(String it) {
        // A null string never reaches the handler body.
        if (it == null) {
            Intrinsics.h("it");
            throw null;
        }
        fragment.hideLoading();
        Function1 cb = this.callback;
        if (cb != null) {
            cb.invoke(Boolean.FALSE);
        }
        SubjectCatalogMenuFragment.checkFragmentArg(this.fragment, it);
        return Unit.a;
    }

    public CatalogTitleHandler(SubjectCatalogMenuFragment fragment, Function1 callback) {
        super(1);
        this.fragment = fragment;
        this.callback = callback;
    }
}
