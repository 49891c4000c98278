/* Stand-in for PictureSelector's image engine type; the stand-in picker shows no images and never calls it. */
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
