/*
 * Gives a Facebook interstitial listener empty defaults for its error, load, click, impression and
 * display callbacks, so implementers need to write only the remaining callbacks, such as
 * onInterstitialDismissed.
 */
package com.cydera.message.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public interface AdListenerAdapter extends InterstitialAdListener {
    @Override
    public default void onError(Ad ad, AdError error){
    }

    @Override
    public default void onAdLoaded(Ad ad){
    }

    @Override
    public default void onAdClicked(Ad ad){
    }

    @Override
    public default void onLoggingImpression(Ad ad){
    }

    @Override
    public default void onInterstitialDisplayed(Ad ad){
    }
}
