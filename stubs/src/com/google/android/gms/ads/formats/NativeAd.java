// Stand-in for the ad SDK's native ad, NativeAd, which holds the type of a native ad's image asset,
// NativeAd.Image (what UnifiedNativeAd.getIcon() returns). The stand-in's ads have no icon, so none
// is ever made.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    /** An image asset. */
    public abstract static class Image {
        /** The image. */
        public abstract Drawable getDrawable();
    }
}
