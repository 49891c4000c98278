/*
 * Holds build values for the video library and the app's package name, which stays null until
 * App.onCreate calls init.
 */
package com.melnodex.video;

import android.content.Context;

import soldaren.duovideolib.BuildConfig;

public class DuoVideoLib {
    public static String UMENG_CHANNEL = BuildConfig.FLAVOR_channel;
    public static final int VERSION_CODE = BuildConfig.VERSION_CODE;
    /** The app's package, set by init. */
    public static String PACKAGE_NAME;

    public static void init(Context context) {
        PACKAGE_NAME = context.getPackageName();
    }
}
