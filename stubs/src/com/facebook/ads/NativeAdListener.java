// Stand-in for the ad SDK's native ad listener, NativeAdListener.
package com.facebook.ads;

public interface NativeAdListener {
    /** The ad loaded. */
    void onAdLoaded(Ad ad);

    /** The ad failed to load. */
    void onError(Ad ad, AdError error);

    /** The ad was clicked. */
    void onAdClicked(Ad ad);

    /** The ad logged an impression. */
    void onLoggingImpression(Ad ad);

    /** The ad's media finished downloading. */
    void onMediaDownloaded(Ad ad);
}
