package com.melnodex.child.story.thirdparty.cocos;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Records the events that reach the analytics SDK, whose service can't be reached here. */
@Implements(MobclickAgent.class)
public class ShadowMobclickAgent {
    static final List<String> events = new ArrayList<>();

    @Implementation
    protected static void onEvent(Context context, String event) {
        events.add(event);
    }

    @Implementation
    protected static void onEvent(Context context, String event, String detail) {
        events.add(event + ": " + detail);
    }
}
