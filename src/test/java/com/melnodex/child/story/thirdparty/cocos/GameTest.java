/*
 * Base for the bridge tests: before each test Robolectric creates, starts and resumes AppActivity.
 * The helpers read log lines, drain the main looper and write small PNG files.
 */
package com.melnodex.child.story.thirdparty.cocos;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

/** The app started as Android starts it; the tests call NativeInteraction as the game's script does. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMobclickAgent.class, instrumentedPackages = "com.umeng.analytics")
public abstract class GameTest {
    ActivityController<AppActivity> controller;
    AppActivity activity;
    ShadowApplication app;

    @Before
    public void startApp() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        app = shadowOf(RuntimeEnvironment.getApplication());
        // The event list outlives a single test, so it is emptied before each one.
        ShadowMobclickAgent.events.clear();
    }

    /** The image loader is a process-wide singleton: the next test's App initialises it anew. */
    @After
    public void stopImageLoader() {
        ImageLoader.getInstance().destroy();
    }

    static void idle() {
        // Runs the tasks queued on the main looper, so posted work has finished before a test
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> logs(String tag) {
        // Returns only the message text of each entry under the tag, in logging order.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The scripts evaluated through the engine's bridge. */
    static List<String> evaluated() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    static File png(File dir, String name) throws IOException {
        // The folder may not exist yet, as with the public Pictures folder.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 ARGB bitmap compressed as PNG at quality 100 gives a small but real image
            // file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
