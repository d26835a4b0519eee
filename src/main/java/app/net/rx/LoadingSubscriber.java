/*
 * Adapts RequestObserver to responses wrapped in CRMResponseJson. Its success callback is wrapped
 * in ResponseUnwrapper, so the callback receives only the unwrapped data, while loading and error
 * handling stay in the parent. The constructor follows Kotlin's default-argument convention:
 * defaults are chosen from the mask bits before the null checks run.
 */
package app.net.rx;

import com.cyritro.edu.net.entity.CRMResponseJson;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingSubscriber<T> extends RequestObserver<CRMResponseJson<T>> {
    // bits of mask mark the arguments that take their default values
    public LoadingSubscriber(WeakReference weakReferenceView, boolean showLoading, String loadingMsg, Function2 errorCallback, Function1 nextCallback, int mask) {
        // Example: mask 6 sets bits 2 and 4, so showLoading becomes true and the message becomes
        // the default text, whatever was passed. A null view reference throws.
        super(requireView(weakReferenceView),
                (mask & 2) != 0 ? true : showLoading,
                requireLoadingMsg((mask & 4) != 0 ? "加载中..." : loadingMsg),
                (mask & 8) != 0 ? null : errorCallback,
                new ResponseUnwrapper(nextCallback));
    }

    private static WeakReference requireView(WeakReference weakReferenceView) {
        if (weakReferenceView == null) {
            Intrinsics.checkNotNullParameter(null, "weakReferenceView");
            throw null;
        }
        return weakReferenceView;
    }

    private static String requireLoadingMsg(String loadingMsg) {
        if (loadingMsg == null) {
            Intrinsics.checkNotNullParameter(null, "loadingMsg");
            throw null;
        }
        return loadingMsg;
    }
}
