package com.melnodex.child.story.thirdparty.cocos;

import com.luck.picture.lib.engine.ImageEngine;

/** The image engine that chooseImage hands to the picker; the picker here shows no screen and never calls it. */
public class GlideEngine implements ImageEngine {

    public static GlideEngine createGlideEngine() {
        return new GlideEngine();
    }
}
