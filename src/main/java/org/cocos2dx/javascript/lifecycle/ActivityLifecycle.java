/*
 * Declares callbacks named after Android Activity lifecycle events, plus context and GL surface
 * setup hooks, for implementers that receive forwarded activity events.
 */
package org.cocos2dx.javascript.lifecycle;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

public interface ActivityLifecycle {
    void init(Context context);

    void setGlSurfaceView(GLSurfaceView glSurfaceView);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onNewIntent(Intent intent);

    void onRestart();

    void onStart();

    void onStop();

    void onPause();

    void onResume();

    void onDestroy();

    void onConfigurationChanged(Configuration newConfig);

    void onBackPressed();

    /**
     * Parameters mirror Activity.onActivityResult; data may be null when no result Intent is
     * returned.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
