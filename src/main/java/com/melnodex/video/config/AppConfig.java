/*
 * Compile-time switches: AD_ENABLE comes from the build, and VENABLE decides
 * LeisureSubjectHelper.isSupported().
 */
package com.melnodex.video.config;

import soldaren.duovideolib.BuildConfig;

public class AppConfig {
    public static final boolean AD_ENABLE = BuildConfig.AD_ENABLE;
    public static final boolean VENABLE = true;
    public static final boolean PRAISE_ENABLE = true;
    public static final int INSTALL_TYPE = 0;
}
