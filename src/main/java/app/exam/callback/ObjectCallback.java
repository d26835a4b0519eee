package app.exam.callback;

import l.j_2;
import l.q.b.l_2;
import l.q.c.i_2;

public final class ObjectCallback extends i_2 implements l_2<Object, j_2> {
    public final l_2 callback;

    public ObjectCallback(l_2 callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object obj) {
        // The value is forwarded without a cast, so any type, and null, reach the callback.
        this.callback.invoke(obj);
        return j_2.a;
    }
}
