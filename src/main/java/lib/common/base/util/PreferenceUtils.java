/*
 * Reads and writes booleans in the app's default shared preferences through App's context;
 * putBoolean uses apply(), which updates memory at once and writes the file in the background.
 */
package lib.common.base.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.cocos2dx.javascript.App;

public class PreferenceUtils {

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext());
    }
}
