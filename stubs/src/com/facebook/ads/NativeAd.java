// Stand-in for the ad SDK's native ad, NativeAd. No ad service is asked: a load with a non-empty
// placement id succeeds and fills texts that name the placement; one with an empty or null id
// fails. Answers are posted to the main thread. A click on any view registered as clickable tells
// the listener onAdClicked.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAd implements Ad {
    /** The error of a load that no placement answers. */
    private static final int ERROR_NO_FILL = 1001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final List<View> registeredViews = new ArrayList<>();
    private NativeAdListener listener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /** Sets the listener. */
    public void setAdListener(NativeAdListener listener) {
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

    /** Title (the advertiser's name); null until loaded. */
    public String getAdvertiserName() {
        return loaded ? "Ad " + placementId : null;
    }

    /** Body text; null until loaded. */
    public String getAdBodyText() {
        return loaded ? "Sponsored text for " + placementId : null;
    }

    /** Call-to-action text; null until loaded. */
    public String getAdCallToAction() {
        return loaded ? "Open" : null;
    }

    /** Whether the ad has a call to action. */
    public boolean hasCallToAction() {
        return loaded;
    }

    /** Social context; the stand-in has none. */
    public String getAdSocialContext() {
        return null;
    }

    /** Sponsored label; null until loaded. */
    public String getSponsoredTranslation() {
        return loaded ? "Sponsored" : null;
    }

    /**
     * Registers the ad's views for interaction: a click on any of the clickable views tells the
     * listener onAdClicked. Does nothing before the ad has loaded.
     */
    public void registerViewForInteraction(View adView, MediaView mediaView, AdIconView iconView,
                                           List<View> clickableViews) {
        if (!loaded) {
            return;
        }
        unregisterView();
        for (View view : clickableViews) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(this);
                }
            });
            registeredViews.add(view);
        }
    }

    /** Unregisters the views registered before, so their clicks no longer reach the listener. */
    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }
}
