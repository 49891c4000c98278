/*
 * Starts the process-wide pieces on launch: it stores itself as the shared context, then sets
 * DuoVideoLib's package name and starts the image loader, in that order.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.melnodex.video.DuoVideoLib;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class App extends Application {
    private static Context sContext;
    /**
     * DeviceInfo is created with the class and reads Build.BRAND on each call.
     */
    private static final DeviceInfo sDeviceInfo = new DeviceInfo();

    public static Context getContext() {
        return sContext;
    }

    public static DeviceInfo getDeviceInfo() {
        return sDeviceInfo;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext() returns null until this line runs.
        sContext = this;
        DuoVideoLib.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static class DeviceInfo {

        public String getBrand() {
            return Build.BRAND;
        }
    }
}
