package app.network.api;

import android.app.Application;
import android.content.Context;

import app.global.AppState;

import l.q.b.Function0;
import l.q.c.Intrinsics;
import l.q.c.Lambda;

public final class ApplicationContextProvider extends Lambda implements Function0<Context> {
    public static final ApplicationContextProvider instance = new ApplicationContextProvider();

    @Override
    public Context invoke() {
        Application application = AppState.application;
        if (application != null) {
            return application.getApplicationContext();
        }
        Intrinsics.i("application");
        throw null;
    }

    public ApplicationContextProvider() {
        super(0);
    }
}
