// Stand-in for the ad SDK's native ad listener, called as com.facebook.ads.p.
package com.facebook.ads;

public interface p {
    /** The ad loaded. */
    void a(a_2 ad);

    /** The ad failed to load. */
    void a(a_2 ad, b error);

    /** The ad was clicked. */
    void b(a_2 ad);

    /** The ad logged an impression. */
    void c(a_2 ad);

    /** The ad's media finished downloading. */
    void d(a_2 ad);
}
