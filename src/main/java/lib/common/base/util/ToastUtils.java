package lib.common.base.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import org.cocos2dx.javascript.App;

public class ToastUtils {

    /** Callable from any thread: the toast is shown on the main thread. */
    public static void show(final String message) {
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show());
    }
}
