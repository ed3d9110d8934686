// Stand-in for the image asset of the ad SDK's unified native ad (what
// com.google.android.gms.ads.formats.g.d() returns; the app never names its type). The
// stand-in's ads have no icon, so it is abstract and none is ever made.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeImage {
    /** The image. */
    public abstract Drawable a();
}
