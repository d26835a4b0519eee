package app.home.update;

import android.content.Intent;
import android.net.Uri;

import com.cyritro.edu.entity.BaseInfoEntity;

import l.j_2;
import l.q.b.a;
import l.q.c.i_2;
import l.q.c.o_2;

public final class DownloadRedirectAction extends i_2 implements a<j_2> {
    public final o_2 entityRef;
    public final VersionCheckCallback owner;

    public DownloadRedirectAction(VersionCheckCallback versionCheckCallback, o_2 entityRef) {
        super(0);
        this.owner = versionCheckCallback;
        this.entityRef = entityRef;
    }

    // Opens the download page in a browser, then terminates the app.
    @Override
    public Object invoke() {
        Uri parse = Uri.parse(((BaseInfoEntity) this.entityRef.a).getConfig().getAndroid_download_url());
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(parse);
        // If no app handles the link, startActivity throws ActivityNotFoundException, and the
        // activity is neither finished nor exited.
        this.owner.activity.startActivity(intent);
        this.owner.activity.finish();
        System.exit(0);
        // This runs only if System.exit returns. It leaves the method without a normal completion
        // path.
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }
}
