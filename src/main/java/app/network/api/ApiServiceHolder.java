/*
 * Holds the CrmApiService in a Lazy, so callers share ApiServiceFactory's cached instance.
 */
package app.network.api;

import app.util.ConfigUtils;

import kotlin.Lazy;

public final class ApiServiceHolder {
    public static final ApiServiceHolder instance = null;
    public static final Lazy apiLazy = ConfigUtils.lazy(ApiServiceFactory.instance);

    public static final CrmApiService getCrmService() {
        return (CrmApiService) apiLazy.getValue();
    }
}
