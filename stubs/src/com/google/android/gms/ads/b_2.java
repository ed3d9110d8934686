// Stand-in for the ad SDK's ad listener, called as com.google.android.gms.ads.b_2. Every
// callback does nothing, so callers override only the ones they need and may call super.
package com.google.android.gms.ads;

public abstract class b_2 {
    /** The ad loaded. */
    public void a() {
    }

    /** The ad failed to load, with an error code. */
    public void a(int errorCode) {
    }

    /** The ad opened (an interstitial was shown, or a banner was clicked). */
    public void b() {
    }

    /** The ad closed. */
    public void c() {
    }

    /** The ad was clicked. */
    public void e() {
    }
}
