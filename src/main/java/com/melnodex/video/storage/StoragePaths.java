package com.melnodex.video.storage;

import java.io.File;

import org.cocos2dx.javascript.App;

public class StoragePaths {

    /** The folder named after the type under the app's external files folder, made if missing. */
    public static String getDir(int type) {
        File dir = new File(App.getContext().getExternalFilesDir(null), String.valueOf(type));
        dir.mkdirs();
        return dir.getPath();
    }
}
