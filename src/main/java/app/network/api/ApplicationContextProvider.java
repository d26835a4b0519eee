/*
 * Supplies the application-level Context from AppState.application. AppState.application must be
 * assigned before the first network call, because ApiServiceFactory reads this context through
 * AppContextHolder.
 */
package app.network.api;

import android.app.Application;
import android.content.Context;

import app.global.AppState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ApplicationContextProvider extends Lambda<Context> implements Function0<Context> {
    public static final ApplicationContextProvider instance = new ApplicationContextProvider();

    @Override
    public Context invoke() {
        Application application = AppState.application;
        if (application != null) {
            return application.getApplicationContext();
        }
        // When the application was never set, this throws UninitializedPropertyAccessException
        // instead of returning null.
        Intrinsics.throwUninitializedPropertyAccessException("application");
        throw null;
    }

    public ApplicationContextProvider() {
        super(0);
    }
}
