/*
 * Confirm action for the update dialog: it reads the download URL from the config held in the
 * shared ObjectRef, opens it with an ACTION_VIEW intent through the owning callback's
 * HomeActivity, then finishes that activity and ends the process.
 */
package app.home.update;

import android.content.Intent;
import android.net.Uri;

import com.cyritro.edu.entity.BaseInfoEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class DownloadRedirectAction extends Lambda<Unit> implements Function0<Unit> {
    public final Ref.ObjectRef<BaseInfoEntity> entityRef;
    public final VersionCheckCallback owner;

    public DownloadRedirectAction(VersionCheckCallback versionCheckCallback, Ref.ObjectRef<BaseInfoEntity> entityRef) {
        super(0);
        this.owner = versionCheckCallback;
        this.entityRef = entityRef;
    }

    // Opens the download page in a browser, then terminates the app.
    @Override
    public Unit invoke() {
        // VersionCheckCallback only builds this action after it has read a non-empty URL from the
        // same entity, so element and its config are set here.
        Uri parse = Uri.parse(this.entityRef.element.getConfig().getAndroid_download_url());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(parse);
        this.owner.activity.startActivity(intent);
        this.owner.activity.finish();
        // System.exit does not return; the throw after it only gives the method an ending that
        // fits the Unit return type.
        System.exit(0);
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }
}
