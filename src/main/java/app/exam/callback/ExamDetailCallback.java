package app.exam.callback;

import com.cyritro.edu.entity.ExamDetailResponse;

import l.j_2;
import l.q.b.l_2;
import l.q.c.i_2;

public final class ExamDetailCallback extends i_2 implements l_2<ExamDetailResponse, j_2> {
    public final l_2 callback;

    public ExamDetailCallback(l_2 callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object obj) {
        // A value that is not an ExamDetailResponse throws ClassCastException here. Null is
        // forwarded unchanged.
        this.callback.invoke((ExamDetailResponse) obj);
        return j_2.a;
    }
}
