package app.exam.callback;

import com.cyritro.edu.entity.ExamItemEntity;
import com.cyritro.edu.net.entity.PageListBean;

import l.j_2;
import l.q.b.l_2;
import l.q.c.i_2;

public final class ExamPageListCallback extends i_2 implements l_2<PageListBean<ExamItemEntity>, j_2> {
    public final l_2 callback;

    public ExamPageListCallback(l_2 callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object obj) {
        // A result that is not a PageListBean throws ClassCastException before the wrapped
        // callback runs. Null passes through.
        this.callback.invoke((PageListBean) obj);
        return j_2.a;
    }
}
