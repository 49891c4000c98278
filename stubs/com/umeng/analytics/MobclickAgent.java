/* Stand-in for the Umeng analytics service, which can't be had here: each event is written to the log (tag MobclickAgent). */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onEvent(Context context, String event) {
        Log.i("MobclickAgent", event);
    }

    public static void onEvent(Context context, String event, String detail) {
        Log.i("MobclickAgent", event + ": " + detail);
    }
}
