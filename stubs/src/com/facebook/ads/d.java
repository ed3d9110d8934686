// Stand-in for the ad SDK's settings, called as com.facebook.ads.d. Adding a test device does
// nothing: the stand-in never serves real ads.
package com.facebook.ads;

public class d {
    private d() {
    }

    /** Adds a test device. */
    public static void a(String deviceIdHash) {
    }
}
