// Stand-in for the ad SDK's ad size, AdSize. Only the banner size, BANNER, exists, and only its
// height is kept.
package com.google.android.gms.ads;

public class AdSize {
    /** Banner, 320 by 50 dp. */
    public static final AdSize BANNER = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
