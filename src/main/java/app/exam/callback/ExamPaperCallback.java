package app.exam.callback;

import com.cyritro.edu.entity.ExamPaperResponse;

import l.j_2;
import l.q.b.l_2;
import l.q.c.i_2;

public final class ExamPaperCallback extends i_2 implements l_2<ExamPaperResponse, j_2> {
    public final l_2 callback;

    public ExamPaperCallback(l_2 callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object obj) {
        // A value that is not an ExamPaperResponse throws ClassCastException here. Null is
        // forwarded unchanged.
        this.callback.invoke((ExamPaperResponse) obj);
        return j_2.a;
    }
}
