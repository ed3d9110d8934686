// Stand-in for the image asset of the ad SDK's unified native ad (what
// com.google.android.gms.ads.formats.g.d() returns; the app never names its type). The
// stand-in's ads have no icon, so none is ever made by the loader.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class NativeImage {
    private final Drawable drawable;

    public NativeImage(Drawable drawable) {
        this.drawable = drawable;
    }

    /** The image. */
    public Drawable a() {
        return drawable;
    }
}
