// Stand-in for the ad SDK's native ad loader, AdLoader, built with AdLoader.Builder. No ad service
// is asked: a load with a non-empty unit id hands a UnifiedNativeAd whose texts name the unit to
// the native listener and then tells the ad listener onAdLoaded; one with an empty or null id tells
// the ad listener onAdFailedToLoad. Answers are posted to the main thread. The ad keeps the ad
// listener, which hears onAdOpened when a bound view is tapped.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    /** The error code of a load that no unit answers ("no fill"). */
    private static final int ERROR_NO_FILL = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(String adUnitId,
                     UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener,
                     AdListener adListener) {
        this.adUnitId = adUnitId;
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    /** Loads one native ad. */
    public void loadAd(AdRequest request) {
        handler.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(ERROR_NO_FILL);
                }
                return;
            }
            UnifiedNativeAd ad = new UnifiedNativeAd("Ad " + adUnitId,
                    "Sponsored text for " + adUnitId, "Open", adListener);
            if (nativeListener != null) {
                nativeListener.onUnifiedNativeAdLoaded(ad);
            }
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    /** Builder. */
    public static class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /** Sets the listener that receives each loaded unified native ad. */
        public Builder forUnifiedNativeAd(
                UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener) {
            this.nativeListener = nativeListener;
            return this;
        }

        /** Sets the native ad options; the stand-in only accepts them. */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        /** Sets the ad listener. */
        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        /** Builds the loader. */
        public AdLoader build() {
            return new AdLoader(adUnitId, nativeListener, adListener);
        }
    }
}
