/*
 * Drives ads, analytics and lifecycle forwarding through NativeInteraction as the script would,
 * and checks the results in the TTAdSdk log lines and in the recorded analytics events.
 */
package com.melnodex.child.story.thirdparty.cocos;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import java.util.Arrays;

public class AdsTest extends GameTest {

    @Test
    public void adsShowOnlyAfterInitWithTheManifestsAdId() {
        NativeInteraction.showInterAD();
        NativeInteraction.showVideoAD();
        // Before initAD no line contains " on ", the marker of a shown ad.
        assertTrue(logs("TTAdSdk").stream().noneMatch(line -> line.contains(" on ")));
        // The id read from the manifest's AD_ID meta-data.
        assertEquals("5001121", NativeInteraction.getAdId());
        NativeInteraction.initAD();
        assertTrue(logs("TTAdSdk").contains("init 5001121"));
        NativeInteraction.showInterAD();
        NativeInteraction.showVideoAD();
        assertTrue(logs("TTAdSdk").containsAll(Arrays.asList("interstitial on AppActivity", "reward video on AppActivity")));
    }

    @Test
    public void bannerIsPlacedFilledAndHidden() {
        NativeInteraction.initAD();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        NativeInteraction.showADBanner(true, 0.5f, 0.25f);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // This is child 1 because addContentView appends the container after the content's first
        // view.
        View banner = content.getChildAt(1);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The fractions 0.5 and 0.25 are expected to become display pixels: on a 320 by 470 screen
        // this is "160,117", with the product truncated.
        String place = metrics.widthPixels / 2 + "," + (int) (metrics.heightPixels * 0.25f);
        assertEquals(place, (int) banner.getX() + "," + (int) banner.getY());
        assertTrue(logs("TTAdSdk").contains("banner in container at " + place));
        // Moves the same view, so the container is reused and not added again.
        NativeInteraction.showADBanner(true, 10, 20);
        assertEquals("10,20", (int) banner.getX() + "," + (int) banner.getY());
        NativeInteraction.showADBanner(false, 0, 0);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void umengEventsReachAnalytics() {
        NativeInteraction.UmengEvent("story_open");
        NativeInteraction.UmengEvent("story_open", "三只小猪");
        // The recorded form is the id alone, or the id, a colon and the value.
        assertEquals(Arrays.asList("story_open", "story_open: 三只小猪"), ShadowMobclickAgent.events);
    }

    @Test
    public void lifecycleReachesAdManager() {
        controller.newIntent(new Intent());
        Intent pick = new Intent(Intent.ACTION_PICK);
        activity.startActivityForResult(pick, 7);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        // After setup, only the new intent, the result and the teardown add entries, each in the
        // order the activity received them.
        assertEquals(Arrays.asList("setGlSurfaceView", "onCreate", "onStart", "onResume", "onNewIntent",
                "onActivityResult", "onPause", "onStop", "onDestroy").toString(),
                logs("TTAdSdk").toString().replace("lifecycle ", ""));
    }
}
