package app.common.ext.ui;

import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Toast;

import com.cyritro.edu.EduApplication;

/**
 * The one toast helper: a plain Toast at the given gravity and offsets, shown on the main thread.
 */
public final class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void show(final int gravity, final int xOffset, final int yOffset, final String msg, final int duration) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(EduApplication.getInstance(), msg, duration);
                toast.setGravity(gravity, xOffset, yOffset);
                toast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    /** The text of the field; name is the field's name for the null check. */
    public static String getText(EditText editText, String name) {
        if (editText == null) {
            throw new NullPointerException(name);
        }
        return editText.getText().toString();
    }
}
