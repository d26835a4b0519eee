/*
 * Callback for a loaded subject detail. It hides the loading indicator first, then passes the
 * entity, without a null check, to SubjectDetailActivity.bindDetail.
 */
package app.subject.detail;

import com.cyritro.edu.entity.SubjectDetailEntity;
import com.cyritro.edu.feature.subject.activity.SubjectDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SubjectLoadedAction extends Lambda<Unit> implements Function1<SubjectDetailEntity, Unit> {
    public final SubjectDetailActivity activity;

    @Override
    public Unit invoke(SubjectDetailEntity entity) {
        this.activity.hideLoading();
        SubjectDetailActivity.bindDetail(this.activity, entity);
        return Unit.INSTANCE;
    }

    public SubjectLoadedAction(SubjectDetailActivity subjectDetailActivity) {
        super(1);
        this.activity = subjectDetailActivity;
    }
}
