package app.exam.callback;

import l.j_2;
import l.q.b.l_2;
import l.q.b.p_2;
import l.q.c.h_2;
import l.q.c.i_2;

public final class LoadFailureCallback extends i_2 implements p_2<String, String, j_2> {
    public final l_2 callback;

    public LoadFailureCallback(l_2 callback) {
        super(2);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        if (str == null) {
            h_2.h("<anonymous parameter 0>");
            throw null;
        } else if (str2 != null) {
            this.callback.invoke(str2);
            return j_2.a;
        } else {
            h_2.h("msg");
            throw null;
        }
    }
}
