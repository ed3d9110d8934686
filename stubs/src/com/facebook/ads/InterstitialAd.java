// Stand-in for the ad SDK's interstitial ad, InterstitialAd. No ad service is asked: a load with a
// non-empty placement id succeeds, one with an empty or null id fails. Every answer is posted to
// the main thread and goes to the listener set at that time.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    /** The error of a load that no placement answers. */
    private static final int ERROR_NO_FILL = 1001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /** Sets the listener. */
    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad; the listener hears onAdLoaded or onError later on the main thread. */
    public void loadAd() {
        final boolean fills = placementId != null && !placementId.isEmpty();
        handler.post(() -> {
            if (fills) {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(this);
                }
            } else if (listener != null) {
                listener.onError(this, new AdError(ERROR_NO_FILL, "No fill"));
            }
        });
    }

    /**
     * Shows the loaded ad: the listener hears onInterstitialDisplayed and then
     * onInterstitialDismissed, later on the main thread. An ad shows once; showing one that has
     * not loaded does nothing.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(() -> {
            if (listener != null) {
                listener.onInterstitialDisplayed(this);
                listener.onInterstitialDismissed(this);
            }
        });
    }
}
