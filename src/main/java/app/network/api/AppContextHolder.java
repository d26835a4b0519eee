package app.network.api;

import app.util.ConfigUtils;

import kotlin.Lazy;

/**
 * Exposes the application Context through a Lazy backed by ApplicationContextProvider.
 */
public final class AppContextHolder {
    public static final AppContextHolder instance = null;
    public static final Lazy contextLazy = ConfigUtils.lazy(ApplicationContextProvider.instance);
}
