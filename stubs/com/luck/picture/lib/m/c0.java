/* Stand-in for PictureSelector's result listener, under the short name NativeInteraction uses. */
package com.luck.picture.lib.m;

import java.util.ArrayList;

public interface c0<T> {

    void onResult(ArrayList<T> result);

    void onCancel();
}
