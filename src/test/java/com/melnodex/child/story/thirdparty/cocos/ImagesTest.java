/*
 * Checks the image bridge calls from the script's side. It covers saving to the album through
 * MediaStore and, with SDK_INT forced to 28, by file copy under the storage permission. It also
 * covers sharing through a chooser with a content URI, and picking the newest picture. Each
 * outcome is read from the scripts evaluated through the bridge, from the content resolver's
 * recorded statements, or from the started intents.
 */
package com.melnodex.child.story.thirdparty.cocos;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore.Images.ImageColumns;
import android.provider.Settings;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;

public class ImagesTest extends GameTest {
    /**
     * The exact scripts expected on the bridge; the tests compare them as whole strings.
     */
    private static final String SUCCESS = "if(window.saveImageSuccessCallback) {window.saveImageSuccessCallback();}";
    private static final String FAIL = "if(window.saveImageFailCallback) {window.saveImageFailCallback();}";

    @Test
    public void saveImageToAlbumWritesPendingRecords() throws Exception {
        String path = png(activity.getFilesDir(), "card.png").getPath();
        NativeInteraction.saveImageToAlbum(path);
        NativeInteraction.saveImageToAlbum(path);
        idle();
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // There is one insert per call, so the same file saved twice gives two album records.
        assertEquals(2, resolver.getInsertStatements().size());
        ContentValues pending = resolver.getInsertStatements().get(1).getContentValues();
        // IS_PENDING is 1 on insert and 0 in the later update, the pending-then-published pattern
        // of the MediaStore.
        assertEquals("Pictures/image", pending.getAsString(ImageColumns.RELATIVE_PATH));
        assertEquals(1, (int) pending.getAsInteger(ImageColumns.IS_PENDING));
        assertEquals(0, (int) resolver.getUpdateStatements().get(1).getContentValues().getAsInteger(ImageColumns.IS_PENDING));
        assertEquals(Collections.nCopies(2, SUCCESS), evaluated());

        // A path that does not exist must still call back, with the fail script as the third
        // evaluation.
        NativeInteraction.saveImageToAlbum(new File(activity.getFilesDir(), "missing.png").getPath());
        idle();
        assertEquals(FAIL, evaluated().get(2));
    }

    /** Below API 29 the storage permission decides: SDK_INT is 28 for the call. */
    private static void saveImageToAlbumOnApi28(String path) {
        int sdk = Build.VERSION.SDK_INT;
        // Restored in finally so that a failing call cannot leave later tests on a faked API
        // level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            NativeInteraction.saveImageToAlbum(path);
            idle();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void saveImageToAlbumBelowApi29CopiesToTheCameraFolder() throws Exception {
        File image = png(activity.getFilesDir(), "card.png");
        app.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        saveImageToAlbumOnApi28(image.getPath());
        // The test expects this copy to be the folder's first entry.
        File copy = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").listFiles()[0];
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(copy.toPath()));
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty()); // the scan alone lists it
        assertEquals(Collections.singletonList(SUCCESS), evaluated());
    }

    @Test
    public void saveImageToAlbumBelowApi29FailsWhenDenied() throws Exception {
        String path = png(activity.getFilesDir(), "card.png").getPath();
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // With a rationale to show, the denial only fails the save: the fail script runs and no
        // dialog appears.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        saveImageToAlbumOnApi28(path);
        assertEquals(Collections.singletonList(FAIL), evaluated());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        saveImageToAlbumOnApi28(path); // denied for good: 权限提示, whose 前往 opens the settings page
        // The second call adds exactly one more script.
        assertEquals(2, evaluated().size());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data URI names this package, so settings opens on this app.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void shareImageOffersAChooserWithAContentUri() throws Exception {
        File image = png(activity.getFilesDir(), "share.png");
        NativeInteraction.showSystemShareImage(image.getPath());
        idle();
        // With no app accepting an image share, nothing is started at all.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ComponentName target = new ComponentName("com.example.chat", "com.example.chat.ShareActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        // A fake activity with an ACTION_SEND filter for image types makes one share target
        // available.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(target);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(target, filter);
        NativeInteraction.showSystemShareImage(image.getPath());
        idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("选择分享渠道", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // This flag gives the receiver read access to the URI.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The content URI is served by the app's FileProvider.
        try (InputStream in = activity.getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertArrayEquals(Files.readAllBytes(image.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void chooseImageReturnsTheNewestPicture() throws Exception {
        NativeInteraction.chooseImage();
        idle();
        // With no pictures yet, no callback script is sent.
        assertTrue(evaluated().isEmpty());
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The quotes and the backslash in the name test the escaping.
        File newer = png(pictures, "newer \"1\" \\.png");
        // This file is made a minute older than the newer one, so the choice by date is certain.
        png(pictures, "older.png").setLastModified(newer.lastModified() - 60_000);
        NativeInteraction.chooseImage();
        idle();
        String call = "if(window.chooseImageSuccessCallback) {window.chooseImageSuccessCallback(";
        // The argument is cut out between the prefix and the three closing characters, then parsed
        // as a one-element JSON array to undo the escapes.
        String script = evaluated().get(0);
        // The script must be the guarded callback wrapped around one argument.
        assertTrue(script.startsWith(call) && script.endsWith(");}"));
        // The path reaches the script as a string literal, quotes and backslashes escaped.
        assertEquals(newer.getPath(), new JSONArray("[" + script.substring(call.length(), script.length() - 3) + "]").getString(0));
    }
}
