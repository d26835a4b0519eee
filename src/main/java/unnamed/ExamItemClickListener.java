package unnamed;

import android.content.Context;
import android.view.View;

import com.cyritro.edu.entity.ExamItemEntity;
import com.cyritro.edu.feature.exam.activity.ExamDetailActivity;
import com.cyritro.edu.feature.exam.adapter.ExamAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the exam detail screen for one list item, and kinds 0 and 1 behave the same. The adapter
 * must be an ExamAdapter and the item an ExamItemEntity or null, or the cast fails on click.
 */
public final class ExamItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
    public final Object item;

    public ExamItemClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.adapter = obj;
        this.item = obj2;
    }

    @Override
    public final void onClick(View view) {
        Context context;
        String str;
        String id;
        String user_exam_id;
        String name;
        switch (this.kind) {
            case 0:
                context = view.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "mContext");
                str = ((ExamAdapter) this.adapter).examType;
                id = ((ExamItemEntity) this.item) != null ? ((ExamItemEntity) this.item).getId() : null;
                // A null item or id becomes an empty id, while user_exam_id may stay null and is
                // passed on as is.
                id = id != null ? id : "";
                user_exam_id = ((ExamItemEntity) this.item) != null ? ((ExamItemEntity) this.item).getUser_exam_id() : null;
                name = ((ExamItemEntity) this.item) != null ? ((ExamItemEntity) this.item).getName() : null;
                if (name == null)
                    name = "";
                ExamDetailActivity.start(context, str, id, user_exam_id, name);
                break;
            case 1:
                context = view.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "mContext");
                str = ((ExamAdapter) this.adapter).examType;
                id = ((ExamItemEntity) this.item) != null ? ((ExamItemEntity) this.item).getId() : null;
                id = id != null ? id : "";
                user_exam_id = ((ExamItemEntity) this.item) != null ? ((ExamItemEntity) this.item).getUser_exam_id() : null;
                name = ((ExamItemEntity) this.item) != null ? ((ExamItemEntity) this.item).getName() : null;
                if (name == null)
                    name = "";
                ExamDetailActivity.start(context, str, id, user_exam_id, name);
                break;
            default:
                // Any other kind throws a NullPointerException.
                throw null;
        }
    }
}
