/* Stand-in for PictureSelector's media types: ofImage() is images. */
package com.luck.picture.lib.config;

public final class SelectMimeType {

    public static int ofImage() {
        return 1;
    }
}
