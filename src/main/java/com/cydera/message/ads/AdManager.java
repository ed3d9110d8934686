/*
 * Holds one process-wide ad state. That state is a first-in-first-out queue of pending items,
 * slots for a pending and a cached interstitial, and references to a Google and a Facebook
 * interstitial. recordAdEvent bumps a per-format shown or click counter in PrefsStore and sends a
 * JSON record through ApiClient.reportAd. The canRequest methods read those same counters against
 * fixed caps, so recording and gating share state only through PrefsStore. None of the methods are
 * synchronized.
 */
package com.cydera.message.ads;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.cydera.message.ui.net.ApiClient;
import com.cydera.message.util.Logger;
import com.cydera.message.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public class AdManager {

    /**
     * enqueue appends and pollPending takes from index 0, so items leave in the order they
     * arrived.
     */
    private List<Object> pendingItems = new ArrayList<>();
    private com.facebook.ads.InterstitialAd facebookAd;
    private InterstitialAd adMobAd;
    private ApiClient adLogger = new ApiClient();

    public Object getPendingInterstitial() {
        return pendingInterstitial;
    }

    public void setPendingInterstitial(Object pendingInterstitial) {
        this.pendingInterstitial = pendingInterstitial;
    }

    public Object getCachedInterstitial() {
        return cachedInterstitial;
    }

    public void setCachedInterstitial(Object cachedInterstitial) {
        this.cachedInterstitial = cachedInterstitial;
    }

    private Object cachedInterstitial;

    private Object pendingInterstitial;

    private AdManager() {}

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * runs the constructor exactly once.
     */
    private static class InstanceHolder {
        private static final AdManager INSTANCE = new AdManager();
    }

    public static AdManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * An empty queue yields null rather than an exception. For example, after enqueue(a) and
     * enqueue(b), calls return a, then b, then null.
     */
    public Object pollPending() {
        if (pendingItems.size() > 0) {
            Object temp = pendingItems.get(0);
            pendingItems.remove(0);
            return temp;
        } else {
            return null;
        }
    }

    public void enqueue(final Object temp) {
        pendingItems.add(temp);
        Logger.log("listSize", pendingItems.size() + "");
    }

    public int pendingCount() {
        return pendingItems.size();
    }

    public InterstitialAd getAdMobAd() {
        return adMobAd;
    }

    public com.facebook.ads.InterstitialAd getFacebookAd() {
        return facebookAd;
    }

    public void setAdMobAd(InterstitialAd adMobAd) {
        this.adMobAd = adMobAd;
    }

    public void setFacebookAd(com.facebook.ads.InterstitialAd facebookAd) {
        this.facebookAd = facebookAd;
    }



    // Serialized to JSON and handed to the ad report call.
    public class ClickRecord {
        public ClickRecord(final String adId, final String adType, final int isClick) {
            this.adId = adId;
            this.adType = adType;
            this.isClick = isClick;
        }

        /**
         * This initializer runs before the constructor body, reading the user id from PrefsStore
         * each time a record is built.
         */
        private String sessionId = PrefsStore.getInstance().getUserId();

        private String adId;

        private String adType;

        private int isClick;
    }

    /**
     * Only isClick equal to 1 counts as a click; 0 or any other value counts as a shown
     * impression. Any adType other than "banner" or "native", including null, goes to the
     * fullscreen counters, since equals on a literal tolerates null.
     */
    public void recordAdEvent(final String adType, final String adId, final int isClick) {
        Logger.log("adManageSet", "adType=>" + adType + ",id=>" + adId + ",isClick=>" + isClick);
        if (isClick == 1) {
            if ("banner".equals(adType)) {
                PrefsStore.getInstance().incrementBannerClick();
            } else if ("native".equals(adType)) {
                PrefsStore.getInstance().incrementNativeClick();
            } else {
                PrefsStore.getInstance().incrementFullClick();
            }
        } else {
            if ("banner".equals(adType)) {
                PrefsStore.getInstance().incrementBannerCount();
            } else if ("native".equals(adType)) {
                PrefsStore.getInstance().incrementNativeCount();
            } else {
                PrefsStore.getInstance().incrementFullCount();
            }
        }
        // Every call is reported, after the local counter has already been incremented.
        adLogger.reportAd(new Gson().toJson(new ClickRecord(adId, adType, isClick)));
    }

    // Allowed while both the shown count and the click count stay under their limits.
    public boolean canRequestBanner() {
        // With 4 shown and 2 clicked this returns true and saves the time. At 5 shown it returns
        // false and leaves the saved time unchanged.
        if (PrefsStore.getInstance().getBannerCount() < 5 && PrefsStore.getInstance().getBannerClick() < 3) {
            PrefsStore.getInstance().saveTime();
            return true;
        }
        return false;
    }

    public boolean canRequestNative() {
        // Native caps are fewer than 3 shown and fewer than 2 clicked.
        if (PrefsStore.getInstance().getNativeCount() < 3 && PrefsStore.getInstance().getNativeClick() < 2) {
            PrefsStore.getInstance().saveTime();
            return true;
        }
        return false;
    }

    public boolean canRequestFullscreen() {
        // Fullscreen has the highest caps: under 10 shown and under 5 clicked.
        if (PrefsStore.getInstance().getFullCount() < 10 && PrefsStore.getInstance().getFullClick() < 5) {
            PrefsStore.getInstance().saveTime();
            return true;
        }
        return false;
    }
}
