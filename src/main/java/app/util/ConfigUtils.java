package app.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.cyritro.edu.entity.BaseInfoEntity;
import com.cyritro.edu.entity.LoginInfoModel;
import com.cyritro.edu.entity.UserInfoModel;
import com.cyritro.edu.widget.videoview.JCVideoPlayerStandard;
import com.orhanobut.hawk.Hawk;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/**
 * Small static helpers shared by the screens: the login state and the user kept in Hawk, dp
 * conversion, image requests, parameter maps and lazy values.
 */
public final class ConfigUtils {

    /** The JieCao player view that is playing now, or null. */
    public static JCVideoPlayerStandard activePlayer;

    private ConfigUtils() {
    }

    /** Logged in when the login model saved under "key_login_user_info" has a token. */
    public static boolean isLoggedIn() {
        LoginInfoModel login = Hawk.get("key_login_user_info");
        return login != null && login.getApi_token() != null && !login.getApi_token().isEmpty();
    }

    /** Requests that need a login are made only when logged in. */
    public static boolean canRequest() {
        return isLoggedIn();
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The user info saved under "key_user_info", or null. */
    public static UserInfoModel getUserInfo() {
        return Hawk.get("key_user_info");
    }

    public static void saveBaseInfo(BaseInfoEntity entity) {
        Hawk.put("key_base_info", entity);
    }

    public static RequestManager imageRequests(Context context) {
        return Glide.with(context);
    }

    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V>... pairs) {
        Map<K, V> map = new LinkedHashMap<>();
        for (Pair<? extends K, ? extends V> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }

    public static void putLong(String key, long value) {
        Hawk.put(key, value);
    }

    public static void putInt(String key, int value) {
        Hawk.put(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        Hawk.put(key, value);
    }

    public static JCVideoPlayerStandard getCurrentPlayer() {
        return activePlayer;
    }

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }
}
