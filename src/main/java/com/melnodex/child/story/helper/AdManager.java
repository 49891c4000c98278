/*
 * Bridges the ad SDK to the game activity: AppActivity hands in itself through init(Context) and
 * forwards each lifecycle callback, and each callback passes its own name to TTAdSdk.onLifecycle.
 * The script's separate init() call starts the SDK with the package's AD_ID and sets mInitialized,
 * and the show methods do nothing until then. The single shared instance keeps the current
 * activity. A recreated activity replaces it and clears mInitialized, so the script must call
 * init() again before ads show.
 */
package com.melnodex.child.story.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.melnodex.child.story.config.AdConfigParser;
import com.melnodex.video.DuoVideoLib;
import com.melnodex.video.config.AppConfig;

import org.cocos2dx.javascript.lifecycle.ActivityLifecycle;

/** The ads of the game's activity: the ad SDK starts when the script asks, and follows the activity. */
public class AdManager implements ActivityLifecycle {
    private static final AdManager INSTANCE = new AdManager();

    /**
     * The activity that init(Context) received; the SDK start and the full-screen ads use it.
     */
    private Activity mActivity;
    /**
     * Set only by init() with ads enabled and reset by each init(Context); it gates every show
     * method.
     */
    private boolean mInitialized;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** A new game activity: its script calls init() again before any ad shows. */
    @Override
    public void init(Context context) {
        mActivity = (Activity) context;
        mInitialized = false;
    }

    /** Called by the script: starts the ad SDK with the app's AD_ID, when ads are enabled. */
    public void init() {
        // With AD_ENABLE false the SDK is never started, mInitialized stays false and every show
        // call does nothing.
        if (!AppConfig.AD_ENABLE) {
            return;
        }
        // PACKAGE_NAME is set in App.onCreate; when the manifest has no AD_ID meta-data, or the
        // package is not found, getAdId() gives null.
        TTAdSdk.init(mActivity, AdConfigParser.parse(DuoVideoLib.PACKAGE_NAME).getAdId());
        mInitialized = true;
    }

    public void showInterAD() {
        if (mInitialized) {
            TTAdSdk.showInterstitial(mActivity);
        }
    }

    public void showVideoAD() {
        if (mInitialized) {
            TTAdSdk.showRewardVideo(mActivity);
        }
    }

    /** Fills the banner container that the activity placed. */
    public void showBanner(ViewGroup container) {
        if (mInitialized) {
            TTAdSdk.showBanner(container);
        }
    }

    @Override
    public void setGlSurfaceView(GLSurfaceView glSurfaceView) {
        TTAdSdk.onLifecycle("setGlSurfaceView");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TTAdSdk.onLifecycle("onCreate");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        TTAdSdk.onLifecycle("onSaveInstanceState");
    }

    @Override
    public void onNewIntent(Intent intent) {
        TTAdSdk.onLifecycle("onNewIntent");
    }

    @Override
    public void onRestart() {
        TTAdSdk.onLifecycle("onRestart");
    }

    @Override
    public void onStart() {
        TTAdSdk.onLifecycle("onStart");
    }

    @Override
    public void onStop() {
        TTAdSdk.onLifecycle("onStop");
    }

    @Override
    public void onPause() {
        TTAdSdk.onLifecycle("onPause");
    }

    @Override
    public void onResume() {
        TTAdSdk.onLifecycle("onResume");
    }

    @Override
    public void onDestroy() {
        TTAdSdk.onLifecycle("onDestroy");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        TTAdSdk.onLifecycle("onConfigurationChanged");
    }

    @Override
    public void onBackPressed() {
        TTAdSdk.onLifecycle("onBackPressed");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        TTAdSdk.onLifecycle("onActivityResult");
    }
}
