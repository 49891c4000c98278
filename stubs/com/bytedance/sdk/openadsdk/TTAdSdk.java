/*
 * Stand-in for the TT ad SDK (BuildConfig.TT_AD), a service that can't be had here. It holds only
 * the members that AdManager calls, and writes to the log (tag TTAdSdk) what it is asked to do.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

public class TTAdSdk {
    private static final String TAG = "TTAdSdk";

    public static void init(Context context, String appId) {
        Log.i(TAG, "init " + appId);
    }

    public static void showInterstitial(Activity activity) {
        Log.i(TAG, "interstitial on " + activity.getClass().getSimpleName());
    }

    public static void showRewardVideo(Activity activity) {
        Log.i(TAG, "reward video on " + activity.getClass().getSimpleName());
    }

    public static void showBanner(ViewGroup container) {
        Log.i(TAG, "banner in container at " + (int) container.getX() + "," + (int) container.getY());
    }

    /** The activity's lifecycle, which the SDK follows. */
    public static void onLifecycle(String callback) {
        Log.i(TAG, "lifecycle " + callback);
    }
}
