// Stand-in for the ad SDK's settings, AdSettings. Adding a test device does nothing: the stand-in
// never serves real ads.
package com.facebook.ads;

public class AdSettings {
    private AdSettings() {
    }

    /** Adds a test device. */
    public static void addTestDevice(String deviceIdHash) {
    }
}
