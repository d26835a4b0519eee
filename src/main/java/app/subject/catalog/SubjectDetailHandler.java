package app.subject.catalog;

import com.cyritro.edu.entity.SubjectDetailEntity;
import com.cyritro.edu.feature.subject.fragment.SubjectCatalogMenuFragment;

import l.Unit;
import l.q.b.Function1;
import l.q.c.Lambda;

/**
 * Binds the loaded detail, clears the loading state, then reports true to the optional callback. A
 * null callback is skipped.
 */
public final class SubjectDetailHandler extends Lambda implements Function1<SubjectDetailEntity, Unit> {
    public final SubjectCatalogMenuFragment fragment;
    public final Function1 callback;

    @Override
    public Unit invoke(SubjectDetailEntity entity) {
        SubjectCatalogMenuFragment.bindDetail(fragment, entity);
        fragment.hideLoading();
        Function1 cb = this.callback;
        if (cb != null) {
            cb.invoke(Boolean.TRUE);
        }
        return Unit.a;
    }

    public SubjectDetailHandler(SubjectCatalogMenuFragment fragment, Function1 callback) {
        super(1);
        this.fragment = fragment;
        this.callback = callback;
    }
}
