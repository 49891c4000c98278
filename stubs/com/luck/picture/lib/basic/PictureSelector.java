/*
 * Stand-in for PictureSelector's picker. The served library doesn't have the short names that
 * NativeInteraction calls (a(Activity), c(type), a(engine), g(max), a(listener)), so this picker
 * stands under them, with no screen: it takes the newest image files in the public Pictures
 * folder, at most max, to onResult; with none, onCancel.
 */
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.os.Environment;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.m.c0;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class PictureSelector {
    private int mMax = 1;

    public static PictureSelector a(Activity activity) {
        return new PictureSelector();
    }

    /** The media type; i.c(), images, is the one type there is. */
    public PictureSelector c(int type) {
        return this;
    }

    public PictureSelector a(ImageEngine engine) {
        return this;
    }

    public PictureSelector g(int max) {
        mMax = max;
        return this;
    }

    public void a(c0<LocalMedia> listener) {
        File[] images = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles(file -> {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    return file.isFile() && type != null && type.startsWith("image/");
                });
        if (images == null || images.length == 0) {
            listener.onCancel();
            return;
        }
        Arrays.sort(images, Comparator.comparingLong(File::lastModified).reversed());
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (int n = 0; n < images.length && n < mMax; n++) {
            result.add(new LocalMedia(images[n].getPath()));
        }
        listener.onResult(result);
    }
}
