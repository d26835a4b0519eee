/*
 * Starts study of a subject when its view is clicked, handing the stored activity and subject
 * entity to SubjectDetailActivity.startStudy.
 */
package unnamed;

import android.view.View;

import com.cyritro.edu.entity.SubjectDetailEntity;
import com.cyritro.edu.feature.subject.activity.SubjectDetailActivity;

public final class SubjectDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final Object activity;
    public final Object entity;

    public SubjectDetailClickListener(int kind, Object activity, Object entity) {
        this.kind = kind;
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 and 1 make the same call, and any other kind throws a NullPointerException. Both
        // stored objects are cast only here, so a wrong type fails at click time.
        switch (this.kind) {
            case 0:
                SubjectDetailActivity.startStudy((SubjectDetailActivity) this.activity, (SubjectDetailEntity) this.entity);
                break;
            case 1:
                SubjectDetailActivity.startStudy((SubjectDetailActivity) this.activity, (SubjectDetailEntity) this.entity);
                break;
            default:
                throw null;
        }
    }
}
