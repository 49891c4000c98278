/*
 * Stand-in for the Cocos2d-x engine's Java-to-JavaScript bridge. There is no JS engine here: each
 * script is written to the log (tag Cocos2dxJavascriptJavaBridge), where the script's callbacks are read.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
