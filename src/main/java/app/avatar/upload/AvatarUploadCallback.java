/*
 * Forwards an upload result to the wrapped callback after casting it to UploadAvatarResultEntity,
 * then returns Unit.
 */
package app.avatar.upload;

import com.cyritro.edu.entity.UploadAvatarResultEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AvatarUploadCallback extends Lambda implements Function1 {

    public final Function1 callback;

    public AvatarUploadCallback(Function1 callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object obj) {
        // A result of any other type fails the cast with ClassCastException before the callback
        // runs.
        this.callback.invoke((UploadAvatarResultEntity) obj);
        return Unit.INSTANCE;
    }
}
