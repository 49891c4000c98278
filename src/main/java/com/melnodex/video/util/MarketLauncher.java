/*
 * Opens the store page for a package; when MarketUtils throws, for example because no store
 * answers, it shows a toast instead.
 */
package com.melnodex.video.util;

import android.app.Activity;

import lib.common.base.util.MarketUtils;
import lib.common.base.util.ToastUtils;

public class MarketLauncher {

    public static void open(Activity activity, String packageName) {
        try {
            MarketUtils.openMarket(packageName);
        } catch (Exception e) {
            ToastUtils.show("未找到合适的应用商店");
        }
    }
}
