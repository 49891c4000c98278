/*
 * Drives the screens that NativeInteraction opens: legal pages, feedback, the parents' lock, and
 * the video list and player. Each test makes a NativeInteraction call and takes the intent the
 * game activity started. It then builds the target activity from that intent with Robolectric,
 * finds views by type in its content tree, and acts on them. opened() asserts the target class, so
 * a wrong destination fails at that point.
 */
package com.melnodex.child.story.thirdparty.cocos;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.melnodex.child.story.parent.LockActivity;
import com.melnodex.video.ui.activity.VideoListActivity;
import com.melnodex.video.ui.activity.VideoPlayActivity;

import org.cocos2dx.javascript.FeedbackActivity;
import org.cocos2dx.javascript.WebViewActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScreensTest extends GameTest {

    /** The activity that the game started, opened from its intent. */
    private <T extends Activity> T opened(Class<T> type) {
        // Each call consumes the next started intent, so the opened() calls must follow the
        // NativeInteraction calls in the same order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Searches depth-first in tree order and returns the first view of the type, or null. With
     * several Buttons, the first one found is the one used.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends View> T find(Activity activity, Class<T> type) {
        // Starts from the first child of the content frame, which is the root of the activity's
        // layout.
        return find(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), type);
    }

    @Test
    public void legalPagesOpenInTheWebView() {
        NativeInteraction.starPolicyActivity();
        Activity page = opened(WebViewActivity.class);
        assertEquals("隐私政策", page.getTitle());
        assertEquals("file:///android_asset/policy.html", shadowOf(find(page, WebView.class)).getLastLoadedUrl());
        NativeInteraction.startAgreementActivity();
        page = opened(WebViewActivity.class);
        assertEquals("用户协议", page.getTitle());
        assertEquals("file:///android_asset/agreement.html", shadowOf(find(page, WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void legalPagesOpenOutsideOnBbk() {
        // With the brand set to "bbk", legal pages are not shown in WebViewActivity but handed out
        // as ACTION_VIEW intents.
        ShadowBuild.setBrand("bbk");
        NativeInteraction.starPolicyActivity();
        assertOpenedOutside("file:///android_asset/policy.html");
        NativeInteraction.startAgreementActivity();
        assertOpenedOutside("file:///android_asset/agreement.html");
    }

    private void assertOpenedOutside(String url) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Only the two task flags are checked; any other bits are ignored.
        assertEquals(flags, intent.getFlags() & flags);
    }

    @Test
    public void feedbackIsReportedAndCloses() {
        NativeInteraction.startFeedbackActivity();
        // The feedback screen is built straight from the next intent, so its class is not asserted
        // the way opened() would.
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class, app.getNextStartedActivity()).setup().get();
        // Sending with empty text only shows a toast and keeps the screen open.
        find(feedback, Button.class).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        find(feedback, EditText.class).setText("故事很好听");
        find(feedback, Button.class).performClick();
        // A non-empty text is reported as an analytics event with the text as its detail, which
        // ShadowMobclickAgent records, and the screen then finishes.
        assertEquals("[feedback: 故事很好听]", ShadowMobclickAgent.events.toString());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void parentsLockOpensOnTheRightSum() {
        NativeInteraction.showParentControl();
        idle();
        Activity lock = opened(LockActivity.class);
        EditText answer = find(lock, EditText.class);
        // An empty answer counts as wrong.
        find(lock, Button.class).performClick();
        assertEquals("回答错误，请重新计算", ShadowToast.getTextOfLatestToast());
        // An answer that is off by one gives a second toast, clears the field and keeps the lock
        // open.
        answer.setText(String.valueOf(sum(lock) + 1));
        find(lock, Button.class).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("", answer.getText().toString());
        assertFalse(lock.isFinishing());
        answer.setText(String.valueOf(sum(lock)));
        find(lock, Button.class).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        assertTrue(lock.isFinishing());
    }

    private static int sum(Activity lock) {
        // find returns the first TextView in tree order, and EditText and Button are TextViews
        // too. The question must therefore come first, as two two-digit numbers: "12 + 34" gives
        // 46.
        Matcher m = Pattern.compile("(\\d{2}) \\+ (\\d{2})").matcher(find(lock, TextView.class).getText());
        assertTrue(m.find());
        return Integer.parseInt(m.group(1)) + Integer.parseInt(m.group(2));
    }

    @Test
    public void videoListOpensThePlayer() {
        NativeInteraction.PlayVideo();
        Activity list = opened(VideoListActivity.class);
        ListView titles = find(list, ListView.class);
        assertEquals("三只小猪", titles.getAdapter().getItem(1));
        // Clicking list position 1, "三只小猪", starts the player with the extra cid 2.
        titles.performItemClick(null, 1, 1);
        assertEquals(2, shadowOf(list).getNextStartedActivity().getIntExtra("cid", -1));
    }

    @Test
    public void playVideoById() {
        NativeInteraction.PlayVideoById(2);
        ShadowVideoView video = shadowOf(find(opened(VideoPlayActivity.class), VideoView.class));
        // For id 2, the player plays the raw placeholder resource and is in the started state.
        assertEquals("android.resource://com.melnodex.child.story/raw/placeholder", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // An unknown id, 99, makes the player finish at once and show a toast.
        NativeInteraction.PlayVideoById(99);
        assertTrue(opened(VideoPlayActivity.class).isFinishing());
        assertEquals("视频不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leisureSubjectIsTheVideoList() {
        assertTrue(NativeInteraction.isSupportLeisureSubject());
        NativeInteraction.jumpLeisureSubject();
        opened(VideoListActivity.class);
    }
}
