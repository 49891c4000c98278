/*
 * Exercises the static NativeInteraction calls that the game's scripts make, against the activity
 * and application from GameTest, and checks their effects through Robolectric shadows: dialogs,
 * toasts, started intents, files, the image disk cache, connectivity, vibration and media store
 * inserts. Between a call and the check of a dialog or toast, the tests call idle() from GameTest.
 * A few tests change static state (the Umeng channel, activity checking, evaluated scripts) and
 * read it back within the same test.
 */
package com.melnodex.child.story.thirdparty.cocos;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.provider.MediaStore;

import com.melnodex.video.DuoVideoLib;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import soldaren.duovideolib.BuildConfig;

public class NativeInteractionTest extends GameTest {

    @Test
    public void startSetsTheGameActivity() {
        // assertSame rather than assertEquals: the static AppActivity.Instance must be the very
        // activity object built for this test.
        assertSame(activity, AppActivity.Instance);
    }

    @Test
    public void quitGameAsksFirst() {
        assertTrue(NativeInteraction.isSupportSelfQuitDialog());
        // Each button gets its own fresh dialog from a separate quitGame call, and
        // getLatestAlertDialog picks the newest one. Cancel must leave the activity running and
        // confirm must finish it.
        NativeInteraction.quitGame();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_NEGATIVE).performClick(); // 取消
        idle();
        assertFalse(activity.isFinishing());
        NativeInteraction.quitGame();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick(); // 退出
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void endGame() {
        // No dialog and no idle() are needed here: endGame finishes the activity straight away.
        NativeInteraction.endGame();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void isAppInstalled() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.installed";
        shadowOf(activity.getPackageManager()).installPackage(info);
        assertTrue(NativeInteraction.IsAppInstalled("com.example.installed"));
        assertFalse(NativeInteraction.IsAppInstalled("com.example.missing"));
        // With the channel set to "hht", IsAppInstalled answers true even for a package that is
        // not installed. The finally block puts the static channel back so that later tests see
        // the build flavor.
        DuoVideoLib.UMENG_CHANNEL = "hht";
        try {
            assertTrue(NativeInteraction.IsAppInstalled("com.example.missing"));
        } finally {
            DuoVideoLib.UMENG_CHANNEL = BuildConfig.FLAVOR_channel;
        }
    }

    @Test
    public void openMarket() {
        NativeInteraction.OpenMarket("com.example.game");
        Intent store = app.getNextStartedActivity();
        assertEquals("market://details?id=com.example.game", store.getDataString());
        // Only the NEW_TASK bit is masked, so other flags don't matter. For example, 0x10000000 |
        // 0x00008000 masked with 0x10000000 still equals 0x10000000.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        app.checkActivities(true); // no store: startActivity throws, as on Android
        NativeInteraction.OpenMarket("com.example.game");
        idle();
        assertEquals("未找到合适的应用商店", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void praiseIsOfferedUntilTheStoreOpened() {
        // Starting with no store available makes Praise fail with a toast. OpenPraise then stays
        // true until Praise has actually started the store for the app's own package.
        app.checkActivities(true);
        NativeInteraction.Praise();
        idle();
        assertEquals("未找到合适的应用商店", ShadowToast.getTextOfLatestToast());
        assertTrue(NativeInteraction.OpenPraise());
        app.checkActivities(false);
        NativeInteraction.Praise();
        assertEquals("market://details?id=" + activity.getPackageName(), app.getNextStartedActivity().getDataString());
        assertFalse(NativeInteraction.OpenPraise());
    }

    @Test
    public void toast() {
        NativeInteraction.toast("故事讲完了");
        idle();
        assertEquals("故事讲完了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedFilesReadBack() {
        NativeInteraction.saveToFile("progress", "小熊读到第三章");
        NativeInteraction.saveToFile("settings", "music");
        // The second save to "progress" replaces the first content rather than appending to it. A
        // name that was never saved reads back as null.
        NativeInteraction.saveToFile("progress", "{}");
        assertEquals("{}", NativeInteraction.readFile("progress"));
        assertEquals("music", NativeInteraction.readFile("settings"));
        assertNull(NativeInteraction.readFile("unknown.json"));
    }

    @Test
    public void chgJsogEditsAddUp() throws Exception {
        // chgJsog returns the output file's name. The path is split on "|" and the edit is a
        // "key:value" pair.
        assertEquals("spineboy.json.out", NativeInteraction.chgJsog("spineboy.json", "bones|head", "scaleX:2"));
        // The second edit lands in the same output file as the first rather than starting over, so
        // both scaleX and scaleY are present when it is read back.
        NativeInteraction.chgJsog("spineboy.json", "bones|head", "scaleY:3");
        // The output is written under ImageLoader's disk cache directory, not next to the input.
        File out = new File(ImageLoader.getInstance().getDiskCache().getDirectory(), "spineboy.json.out");
        JSONObject head = new JSONObject(new String(Files.readAllBytes(out.toPath())))
                .getJSONObject("bones").getJSONObject("head");
        // Edited values come back as JSON strings, so "2" is compared, not the number 2.
        assertEquals("2", head.getString("scaleX"));
        assertEquals("3", head.getString("scaleY"));
        // A path that doesn't exist in the JSON, bones|tail, gives null instead of a file name.
        assertNull(NativeInteraction.chgJsog("spineboy.json", "bones|tail", "scaleX:2"));
    }

    @Test
    public void imgLocalPathOnceCached() throws Exception {
        String url = "file://" + png(activity.getFilesDir(), "cover.png").getPath();
        // Before the image is cached the call answers null.
        assertNull(NativeInteraction.getImgLocalPath(url));
        File cached = ImageLoader.getInstance().getDiskCache().get(url);
        // The loop waits for the cache file to appear, at most 100 rounds of 50 ms, which is about
        // 5 s.
        for (int i = 0; i < 100 && !cached.exists(); i++) {
            Thread.sleep(50);
            idle();
        }
        // Once the image is cached, the call returns the cached file's bare name, not its full
        // path.
        assertEquals(cached.getName(), NativeInteraction.getImgLocalPath(url));
    }

    @Test
    public void configValues() {
        assertTrue(NativeInteraction.isSupportVideo());
        assertEquals(0, NativeInteraction.installType());
        assertEquals(BuildConfig.FLAVOR_channel, NativeInteraction.getChannel());
        assertEquals(BuildConfig.AD_ENABLE, NativeInteraction.adEnable());
        assertEquals(1, NativeInteraction.getVersionCode());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-normal-port-xxhdpi")
    public void phoneScreen() {
        assertTrue(NativeInteraction.isFullScreenDevice());
        assertEquals("{\"width\":2400,\"height\":1080}", NativeInteraction.getScreenSize());
        assertFalse(NativeInteraction.isPad());
    }

    @Test
    @Config(qualifiers = "w1024dp-h768dp-xlarge-land-mdpi")
    public void padScreen() {
        assertFalse(NativeInteraction.isFullScreenDevice());
        assertEquals("{\"width\":1024,\"height\":768}", NativeInteraction.getScreenSize());
        assertTrue(NativeInteraction.isPad());
    }

    @Test
    public void network() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(ConnectivityManager.TYPE_WIFI, NativeInteraction.getConnectedType());
        assertTrue(NativeInteraction.isNetworkConnected());
        // With no active network, getConnectedType answers -1 and isNetworkConnected is false.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(-1, NativeInteraction.getConnectedType());
        assertFalse(NativeInteraction.isNetworkConnected());
    }

    @Test
    public void vibrateShort() {
        NativeInteraction.vibrateShort();
        assertEquals(200, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void alertDialogCallsBackWhenDismissed() {
        // The last argument is a script that is evaluated when the dialog closes.
        NativeInteraction.alertDialog("提示", "下载完成", "好的", "window.onAlertClosed()");
        idle();
        assertEquals("提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("[window.onAlertClosed()]", evaluated().toString());
        // An empty script means closing the dialog evaluates nothing, so the list still holds only
        // the first script.
        NativeInteraction.alertDialog("提示", "下载完成", "好的", "");
        idle();
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        idle();
        assertEquals(1, evaluated().size());
    }

    @Test
    public void saveImageGoesIntoMediaStore() throws Exception {
        File image = png(activity.getFilesDir(), "drawing.png");
        NativeInteraction.saveImage(image.getPath());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
        Intent scan = app.getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals("file://" + image.getPath(), scan.getDataString());
    }
}
