// Stand-in for the ad SDK's interstitial ad listener, called as com.facebook.ads.l.
package com.facebook.ads;

public interface l {
    /** The ad failed to load. */
    void a(a_2 ad, b error);

    /** The ad loaded. */
    void a(a_2 ad);

    /** The ad was clicked. */
    void b(a_2 ad);

    /** The ad logged an impression. */
    void c(a_2 ad);

    /** The interstitial was displayed. */
    void d(a_2 ad);

    /** The interstitial was dismissed. */
    void e(a_2 ad);
}
