/* Stand-in for PictureSelector's picked item; D() is its path, the short name NativeInteraction calls. */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String mPath;

    public LocalMedia(String path) {
        mPath = path;
    }

    public String D() {
        return mPath;
    }
}
