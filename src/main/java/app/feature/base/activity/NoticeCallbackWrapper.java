package app.feature.base.activity;

import com.cyritro.edu.entity.AppNoticeEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Relays the app notice unchanged to the wrapped callback; a null notice is passed on as null.
 */
public final class NoticeCallbackWrapper extends Lambda<Unit> implements Function1<AppNoticeEntity, Unit> {
    public final Function1<AppNoticeEntity, Unit> callback;

    public NoticeCallbackWrapper(Function1<AppNoticeEntity, Unit> callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Unit invoke(AppNoticeEntity appNoticeEntity) {
        this.callback.invoke(appNoticeEntity);
        return Unit.INSTANCE;
    }
}
