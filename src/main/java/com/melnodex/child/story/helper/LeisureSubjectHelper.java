package com.melnodex.child.story.helper;

import android.content.Intent;

import com.melnodex.video.config.AppConfig;
import com.melnodex.video.ui.activity.VideoListActivity;

import org.cocos2dx.javascript.AppActivity;

/** The leisure subject is the video library. */
public class LeisureSubjectHelper {

    public static boolean isSupported() {
        return AppConfig.VENABLE;
    }

    public static void jump() {
        AppActivity.Instance.startActivity(new Intent(AppActivity.Instance, VideoListActivity.class));
    }

    /** quitGame shows the app's own quit dialog. */
    public static boolean isSelfQuitDialogSupported() {
        return true;
    }
}
