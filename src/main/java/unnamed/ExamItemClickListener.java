/*
 * Opens the exam detail screen when an exam list item is clicked. It passes the adapter's exam
 * type plus the clicked item's id, user exam id and name. Kinds 0 and 1 run the same steps. The
 * adapter and item are stored as Object and cast on each click, so the adapter must be an
 * ExamAdapter and the item an ExamItemEntity or null.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.cyritro.edu.entity.ExamItemEntity;
import com.cyritro.edu.feature.exam.activity.ExamDetailActivity;
import com.cyritro.edu.feature.exam.adapter.ExamAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ExamItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
    public final Object item;

    public ExamItemClickListener(int kind, Object adapter, Object item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Context context;
        String examType;
        String id;
        String userExamId;
        String name;
        switch (this.kind) {
            case 0:
                context = view.getContext();
                // The Kotlin runtime check throws if the view returns no context, naming it
                // mContext in the error.
                Intrinsics.checkExpressionValueIsNotNull(context, "mContext");
                examType = ((ExamAdapter) this.adapter).examType;
                // A null item or a missing id becomes an empty string, so the detail screen always
                // receives a non-null id.
                id = ((ExamItemEntity) this.item) != null ? ((ExamItemEntity) this.item).getId() : null;
                id = id != null ? id : "";
                // Unlike id and name, the user exam id is passed on as null when the item or its
                // value is missing.
                userExamId = ((ExamItemEntity) this.item) != null ? ((ExamItemEntity) this.item).getUser_exam_id() : null;
                name = ((ExamItemEntity) this.item) != null ? ((ExamItemEntity) this.item).getName() : null;
                if (name == null)
                    name = "";
                ExamDetailActivity.start(context, examType, id, userExamId, name);
                break;
            case 1:
                context = view.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "mContext");
                examType = ((ExamAdapter) this.adapter).examType;
                id = ((ExamItemEntity) this.item) != null ? ((ExamItemEntity) this.item).getId() : null;
                id = id != null ? id : "";
                userExamId = ((ExamItemEntity) this.item) != null ? ((ExamItemEntity) this.item).getUser_exam_id() : null;
                name = ((ExamItemEntity) this.item) != null ? ((ExamItemEntity) this.item).getName() : null;
                if (name == null)
                    name = "";
                ExamDetailActivity.start(context, examType, id, userExamId, name);
                break;
            default:
                // Any other kind throws a NullPointerException, because that is what throw null
                // raises.
                throw null;
        }
    }
}
