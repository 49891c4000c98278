/* Stand-in for PictureSelector's picked item; getRealPath() is its file's path. */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String mPath;

    public LocalMedia(String path) {
        mPath = path;
    }

    public String getRealPath() {
        return mPath;
    }
}
