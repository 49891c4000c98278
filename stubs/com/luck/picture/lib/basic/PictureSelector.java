/*
 * Stand-in for PictureSelector's picker. The served library's picker is a screen built on
 * androidx's appcompat and needs the device's media store, so this one has no screen: it takes
 * the newest image files in the public Pictures folder, at most max, to onResult; with none,
 * onCancel.
 */
package com.luck.picture.lib.basic;

import android.content.Context;
import android.os.Environment;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class PictureSelector {
    private int mMax = 1;

    public static PictureSelector create(Context context) {
        return new PictureSelector();
    }

    /** The media type; SelectMimeType.ofImage(), images, is the one type there is. */
    public PictureSelector openGallery(int type) {
        return this;
    }

    public PictureSelector setImageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelector setMaxSelectNum(int max) {
        mMax = max;
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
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
