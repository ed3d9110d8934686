// Stand-in for the ad SDK's ad size, called as com.google.android.gms.ads.e. Only the banner
// size, field a, exists, and only its height is kept.
package com.google.android.gms.ads;

public class e {
    /** Banner, 320 by 50 dp. */
    public static final e a = new e(50);

    final int heightDp;

    private e(int heightDp) {
        this.heightDp = heightDp;
    }
}
