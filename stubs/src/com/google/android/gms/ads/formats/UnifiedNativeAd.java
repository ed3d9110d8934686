// Stand-in for the ad SDK's unified native ad, UnifiedNativeAd. It carries a headline, a body and a
// call to action; every other asset is null and its video controller has no video. It keeps its
// loader's ad listener, for the taps on its bound views.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.VideoController;

public class UnifiedNativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final VideoController videoController = new VideoController();
    private final AdListener adListener;

    public UnifiedNativeAd(String headline, String body, String callToAction,
                           AdListener adListener) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.adListener = adListener;
    }

    /** A tap on a view bound to this ad: tells the loader's ad listener onAdOpened. */
    void click() {
        if (adListener != null) {
            adListener.onAdOpened();
        }
    }

    /** Headline. */
    public String getHeadline() {
        return headline;
    }

    /** Body text. */
    public String getBody() {
        return body;
    }

    /** Icon; always null here. */
    public NativeAd.Image getIcon() {
        return null;
    }

    /** Call-to-action text. */
    public String getCallToAction() {
        return callToAction;
    }

    /** Advertiser; always null here. */
    public String getAdvertiser() {
        return null;
    }

    /** Star rating; always null here. */
    public Double getStarRating() {
        return null;
    }

    /** Store; always null here. */
    public String getStore() {
        return null;
    }

    /** Price; always null here. */
    public String getPrice() {
        return null;
    }

    /** Video controller. */
    public VideoController getVideoController() {
        return videoController;
    }

    /** Receives each unified native ad a loader gets. */
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
