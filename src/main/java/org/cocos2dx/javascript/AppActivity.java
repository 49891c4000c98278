/*
 * The Cocos game activity: it records itself in Instance for static callers, owns the lazily made
 * banner container and the quit dialog, and feeds AdManager. onCreate runs init(Context) before
 * the other forwarded calls, so AdManager already holds this activity and has cleared its ready
 * flag. Each override calls super before forwarding, which fixes the order that AdsTest expects.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melnodex.child.story.helper.AdManager;
import com.melnodex.ui.widget.duodialog.DuoDialog;

import org.cocos2dx.lib.Cocos2dxActivity;

/** The game's activity. Every lifecycle callback goes on to AdManager unchanged. */
public class AppActivity extends Cocos2dxActivity {
    public static AppActivity Instance;

    private FrameLayout mBannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A static handle used by LeisureSubjectHelper.jump(); it points at the most recently
        // created instance.
        Instance = this;
        // This must come before the forwarded calls below: a new activity resets AdManager's
        // state, and the script has to call AdManager.init() again.
        AdManager.getInstance().init(this);
        AdManager.getInstance().setGlSurfaceView(getGLSurfaceView());
        AdManager.getInstance().onCreate(savedInstanceState);
    }

    public void quitGame() {
        // runOnUiThread lets the script call this from any thread; cancel only dismisses the
        // dialog, and quit ends the game through endGame().
        runOnUiThread(() -> new DuoDialog.DuoDialogBuilder(this)
                .setTitle("提示")
                .setMessage("确定要退出吗？")
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("退出", (dialog, which) -> endGame())
                .create().show());
    }

    public void endGame() {
        finish();
    }

    /** Places the banner container at x, y (pixels) and has AdManager fill it, or hides it. */
    public void showADBanner(final boolean show, final int x, final int y) {
        runOnUiThread(() -> {
            // Hiding keeps the container for the next show; hiding before any show does nothing.
            if (!show) {
                if (mBannerContainer != null) {
                    mBannerContainer.setVisibility(View.GONE);
                }
                return;
            }
            // The container is made once and appended to the content frame at wrap-content size,
            // above the views already there, so repeated shows move the same view.
            if (mBannerContainer == null) {
                mBannerContainer = new FrameLayout(this);
                addContentView(mBannerContainer, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Positions are raw pixels of the container's top-left corner; for example, x 10 and y
            // 20 put it at 10,20.
            mBannerContainer.setX(x);
            mBannerContainer.setY(y);
            mBannerContainer.setVisibility(View.VISIBLE);
            // The banner is refilled on each show; before AdManager.init() this call does nothing.
            AdManager.getInstance().showBanner(mBannerContainer);
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AdManager.getInstance().onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AdManager.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AdManager.getInstance().onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdManager.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AdManager.getInstance().onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdManager.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.getInstance().onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AdManager.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Forwarded after super, which may finish the activity.
        super.onBackPressed();
        AdManager.getInstance().onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AdManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
