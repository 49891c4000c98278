/* Stand-in for PictureSelector's media types, under the short name NativeInteraction calls: c() is images. */
package com.luck.picture.lib.i;

public final class i {

    public static int c() {
        return 1;
    }
}
