/*
 * Kotlin function object that takes a loaded SubjectDetailEntity and applies it to a
 * SubjectCatalogMenuFragment, then reports true to an optional callback.
 */
package app.subject.catalog;

import com.cyritro.edu.entity.SubjectDetailEntity;
import com.cyritro.edu.feature.subject.fragment.SubjectCatalogMenuFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SubjectDetailHandler extends Lambda<Unit> implements Function1<SubjectDetailEntity, Unit> {
    public final SubjectCatalogMenuFragment fragment;
    public final Function1 callback;

    @Override
    public Unit invoke(SubjectDetailEntity entity) {
        // The detail is bound before the loading state is cleared, so the data is in place when
        // loading ends.
        fragment.bindDetail(entity);
        fragment.hideLoading();
        Function1 cb = this.callback;
        // A null callback is skipped, and the fragment update still happens.
        if (cb != null) {
            cb.invoke(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }

    public SubjectDetailHandler(SubjectCatalogMenuFragment fragment, Function1 callback) {
        super(1);
        this.fragment = fragment;
        this.callback = callback;
    }
}
