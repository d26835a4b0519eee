package app.global;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;

import java.util.List;

/**
 * Process-wide mutable state. application must be set before any context lookup.
 */
@SuppressLint("StaticFieldLeak")
public final class AppState {
    public static Application application;
    public static List<Activity> activities;
    public static boolean isInitialized;
    /** True while the app-notice dialog is on screen; cleared when it is closed or its activity is destroyed. */
    public static boolean noticeShowing;
}
