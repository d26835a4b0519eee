/*
 * No-argument action handed to the failure dialog by CameraErrorAction; when invoked it opens the
 * feedback screen on the activity reached through the parent action's field.
 */
package app.subject.detail;

import com.cyritro.edu.feature.subject.activity.CameraActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CameraRetryAction extends Lambda<Unit> implements Function0<Unit> {
    public final CameraErrorAction parent;

    public CameraRetryAction(CameraErrorAction cameraErrorAction) {
        super(0);
        this.parent = cameraErrorAction;
    }

    public Unit invoke() {
        CameraActivity.openFeedback(this.parent.activity);
        return Unit.INSTANCE;
    }
}
