/*
 * Loads and displays ads from the Facebook Audience Network and Google Mobile Ads SDKs. The SDK
 * and ad kind are chosen from the unit that AdManager2 returns for a numeric slot. showAdInto
 * builds native and banner ads into a container the caller supplies. Interstitials load in the
 * background and are either handed to an AdCallback or stored on AdManager, where a later show or
 * release call reads them back. Each load first checks PrefsStore's showAd flag and, depending on
 * the path, further flags and AdManager request limits, and it stops when one fails. The static
 * retryPending flag is armed by init and lets one failed native load fall back to a randomly
 * chosen slot.
 */
package com.cydera.message.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.cydera.message.R;
import com.cydera.message.application.MyApplication;
import com.cydera.message.util.Logger;
import com.cydera.message.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdHelper {
    private static String testDeviceId = "A99C0C487056B246BA38A97C06A8107B";
    /**
     * Armed by init and cleared by the first native load failure that sees it, so each init call
     * allows at most one fallback request to a random slot; later failures trigger no retry.
     */
    private static boolean retryPending = false;

    /**
     * 统一广告展示
     */
    private static void showAdInto(int slotId, ViewGroup container) {
        // There are two nested try blocks: this outer one covers the context and PrefsStore
        // lookups, and the inner one covers building the request; both only print the stack trace,
        // so showAdInto itself never throws to its caller.
        try {
            final Context context = MyApplication.getInstant().getApplicationContext();
            // A showAd flag of 0 disables every slot handled here, before the slot is even
            // resolved.
            if(PrefsStore.getInstance().getIndex().getShowAd() == 0){
                return;
            }
            // The unit's sourceType picks the SDK (1 Facebook, 2 AdMob) and its format picks the
            // kind (1 native, 2 banner); a missing unit, or any other combination, shows nothing.
            AdManager2.AdUnit adUnit = AdManager2.getInstance().getAdUnit(slotId);
            if(adUnit == null){
                return;
            }
            try{
                if(adUnit.sourceType == 1){//facebook广告
                    if(adUnit.format == 1){
                        // The Facebook native path needs a container and a nonzero showNativeAd
                        // flag; if either is missing, no request is made.
                        if(container == null
                                || PrefsStore.getInstance().getIndex().getShowNativeAd() == 0){
                            return;
                        }
                        com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(context, adUnit.adUnitId);
                        nativeAd.setAdListener(new NativeAdListener() {
                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Acts only on the callback for the ad object created above and
                                // ignores any other ad passed in.
                                if(nativeAd == null || nativeAd != ad){
                                    return;
                                }
                                // Drops any earlier view registration so that
                                // registerViewForInteraction below starts from none.
                                nativeAd.unregisterView();
                                NativeAdLayout adView = new NativeAdLayout(context);
                                adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                // The ad layout is appended rather than swapped in, so repeated
                                // calls on the same container add further ads after the first.
                                container.addView(adView);

                                LayoutInflater inflater = LayoutInflater.from(context);
                                // Inflated with attachToRoot false so that its layout params are
                                // generated from adView; it is then added explicitly on the next
                                // line.
                                LinearLayout adView2 = (LinearLayout) inflater.inflate(R.layout.native_fb_big_ad_layout, adView, false);
                                adView.addView(adView2);

                                LinearLayout adChoicesContainer = adView2.findViewById(R.id.ad_choices_container);
                                AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adView);
                                // Clearing the choices container first leaves exactly one
                                // AdOptionsView in it, placed at index 0.
                                adChoicesContainer.removeAllViews();
                                adChoicesContainer.addView(adOptionsView, 0);

                                AdIconView nativeAdIcon = adView2.findViewById(R.id.native_ad_icon);
                                TextView nativeAdTitle = adView2.findViewById(R.id.native_ad_title);
                                MediaView nativeAdMedia = adView2.findViewById(R.id.native_ad_media);
                                TextView nativeAdSocialContext = adView2.findViewById(R.id.native_ad_social_context);
                                TextView nativeAdBody = adView2.findViewById(R.id.native_ad_body);
                                TextView sponsoredLabel = adView2.findViewById(R.id.native_ad_sponsored_label);
                                Button nativeAdCallToAction = adView2.findViewById(R.id.native_ad_call_to_action);

                                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                                nativeAdBody.setText(nativeAd.getAdBodyText());
                                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                                // Without a call to action the button becomes INVISIBLE and keeps
                                // its space in the layout; its text is still set.
                                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                                // Only the title and the call-to-action button are registered as
                                // clickable; the media and icon views are passed to
                                // registerViewForInteraction as separate arguments.
                                List<View> clickableViews = new ArrayList<>();
                                clickableViews.add(nativeAdTitle);
                                clickableViews.add(nativeAdCallToAction);
                                nativeAd.registerViewForInteraction(adView2, nativeAdMedia, nativeAdIcon, clickableViews);
                            }

                            @Override
                            public void onError(Ad ad, AdError error) {
                                // The placement id is read from the callback argument, so the log
                                // names the placement that failed.
                                Logger.log("AdHelperNativeAd", "onError----->" + error.getErrorMessage() + "------" + ad.getPlacementId());
                                // Fallback: nextInt(4)+1 gives 1 to 4, and a draw of 2 becomes 1,
                                // so the next slot is 1, 1, 3 or 4, with 1 twice as likely;
                                // retryPending is cleared first so that a failing fallback does
                                // not retry again.
                                if(retryPending){
                                    retryPending = false;
                                    //输送下一个广告插槽
                                    int anotherSlotId = new Random().nextInt(4) + 1;
                                    showAdInto(anotherSlotId == 2 ? anotherSlotId - 1 : anotherSlotId, container);
                                }
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                Logger.log("AdHelperNativeAd", "onAdClicked----->" + ad.getPlacementId());
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                Logger.log("AdHelperNativeAd", "onLoggingImpression----->" + ad.getPlacementId());
                            }

                            @Override
                            public void onMediaDownloaded(Ad ad) {

                            }
                        });
                        nativeAd.loadAd();

                    }
                } else if(adUnit.sourceType == 2){//admob广告
                    if(adUnit.format == 1){
                        // The AdMob native path is gated by AdManager.canRequestNative instead of
                        // the showNativeAd flag used for Facebook.
                        if(!AdManager.getInstance().canRequestNative()){
                            return;
                        }
                        Logger.log("googleId", adUnit.adUnitId);
                        AdLoader.Builder builder = new AdLoader.Builder(context, adUnit.adUnitId);
                        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                            @Override
                            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                // Inflated without a parent and filled by populateUnifiedAd before
                                // it is attached.
                                UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.ad_unified, null);
                                populateUnifiedAd(unifiedNativeAd, adView);
                                // Unlike the Facebook native path, the loaded ad replaces whatever
                                // the container held.
                                container.removeAllViews();
                                container.addView(adView);
                            }
                        });

                        // Video assets in native ads start muted.
                        VideoOptions videoOptions = new VideoOptions.Builder()
                                .setStartMuted(true)
                                .build();
                        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                                .setVideoOptions(videoOptions)
                                .build();

                        builder.withNativeAdOptions(adOptions);

                        builder.withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // Same single retry as the Facebook path, but a draw of 2 maps up
                                // to 3, so the slot is 1, 3, 3 or 4, with 3 twice as likely.
                                if(retryPending){
                                    retryPending = false;
                                    //输送下一个广告插槽
                                    int anotherSlotId = new Random().nextInt(4) + 1;
                                    showAdInto(anotherSlotId == 2 ? anotherSlotId + 1 : anotherSlotId, container);
                                }
                            }

                            @Override
                            public void onAdOpened() {
                                // Opening records event code 1 under the native type; loading,
                                // below, records 0.
                                AdManager.getInstance().recordAdEvent("native", adUnit.adUnitId, 1);
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                AdManager.getInstance().recordAdEvent("native", adUnit.adUnitId, 0);
                            }
                        }).build().loadAd(new AdRequest.Builder().build());
                    } else if(adUnit.format == 2){
                        //先检查各类广告请求限制
                        if(!AdManager.getInstance().canRequestBanner()){
                            return;
                        }
                        // Besides the banner request limit, the banner also needs both showAd and
                        // showBannerAd to be nonzero.
                        if(PrefsStore.getInstance().getIndex().getShowAd() == 0
                                || PrefsStore.getInstance().getIndex().getShowBannerAd() == 0){
                            return;
                        }
                        AdView adView = new AdView(context);
                        adView.setAdUnitId(adUnit.adUnitId);
                        adView.setAdSize(AdSize.BANNER);

                        // The wrapper is attached to the container before loading; onAdLoaded is
                        // the only place here that sets the container and wrapper visible.
                        View bannerView = View.inflate(context, R.layout.layout_banner_ad, null);
                        container.addView(bannerView);
                        ImageView adClose = bannerView.findViewById(R.id.iv_close);
                        ImageView adHint = bannerView.findViewById(R.id.iv_ad_hint);
                        RelativeLayout rlBanner = bannerView.findViewById(R.id.rl_fb_banner);
                        // The AdView goes into the wrapper's RelativeLayout.
                        rlBanner.addView(adView);
                        adView.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                Logger.log("AdHelperBannerAd", "onAdLoaded----->");
                                container.setVisibility(View.VISIBLE);
                                bannerView.setVisibility(View.VISIBLE);
                                // Raises the hint and close icons within their parent so that the
                                // AdView added after them does not cover them.
                                adHint.bringToFront();
                                adClose.bringToFront();//保持广告抬头部件在广告抬头
                                AdManager.getInstance().recordAdEvent("banner", adUnit.adUnitId, 0);
                            }

                            @Override
                            public void onAdOpened() {
                                // A banner open records code 1; the load above records 0.
                                AdManager.getInstance().recordAdEvent("banner", adUnit.adUnitId, 1);
                            }
                        });

                        // The close button hides the whole container and destroys this AdView.
                        adClose.setOnClickListener(v-> {
                            hideBannerAd(container, adView, v);
                        });
                        adView.loadAd(new AdRequest.Builder().build());
                    }
                }
            } catch (Exception e){
                // Only errors raised while building the request end here; listener callbacks run
                // later, outside both try blocks.
                e.printStackTrace();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * GONE removes the container from layout space; the wrapper view stays attached inside it and
     * the destroyed AdView stays in the wrapper.
     */
    private static void hideBannerAd(ViewGroup container, AdView adView, View v) {
        container.setVisibility(View.GONE);
        adView.destroy();
    }

    /**
     * Loads one interstitial for a slot and reports through the callback: onAdObtained when it
     * loads and onAdStarted when it is dismissed. Load failures are only logged, so the callback
     * hears nothing then, nor when a gate returns early. The canRequestFullscreen check runs
     * outside the try, so an exception from it reaches the caller.
     */
    private static void loadInterstitialAd(int slotId, AdCallback callback) {
        if(!AdManager.getInstance().canRequestFullscreen()){
            return;//不满足全屏广告展示条件
        }
        try {
            Context context = MyApplication.getInstant().getApplicationContext();
            //无广告不显示插屏
            if(PrefsStore.getInstance().getIndex().getShowAd() == 0
                    || PrefsStore.getInstance().getIndex().getShowInterstitialAd() == 0){
                return;
            }
            AdManager2.AdUnit adUnit = AdManager2.getInstance().getAdUnit(slotId);
            if(adUnit == null){
                return;
            }
            try{
                // Only format 3 is loaded here; a unit of another format for this slot loads
                // nothing.
                if(adUnit.sourceType == 1){//来源于facebook
                    if(adUnit.format == 3){
                        Logger.log("AdHelper插屏", slotId);
                        //限制同时存在的插屏广告为1个
                        if(AdManager.getInstance().pendingCount() > 1){
                            return;
                        }

                        com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(context, adUnit.adUnitId);
                        interstitialAd.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onError(Ad ad, AdError error) {
                                Logger.log("AdHelperInterstitialAd", slotId + "onAdFailedToLoad----->" + error.getErrorCode());
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                Logger.log("AdHelperInterstitialAd", slotId + "onAdLoaded----->");
                                // The Facebook object reaches the callback as a plain Object; the
                                // show methods in this class tell the two SDKs apart with
                                // instanceof.
                                callback.onAdObtained(interstitialAd);
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                Logger.log("showFacebookScreenAd", "onAdClicked");
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                Logger.log("showFacebookScreenAd", "onLoggingImpression");
                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                                Logger.log("showFacebookScreenAd", "onInterstitialDisplayed");
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                Logger.log("AdHelperInterstitialAd", slotId + "onAdClosed----->");
                                // Dismissal is reported through onAdStarted.
                                callback.onAdStarted();
                            }
                        });
                        interstitialAd.loadAd();
                    }
                } else if(adUnit.sourceType == 2){//admob广告
                    if(adUnit.format == 3){
                        Logger.log("AdHelper插屏", slotId);
                        //限制同时存在的插屏广告为1个
                        if(AdManager.getInstance().pendingCount() > 1){
                            return;
                        }
                        InterstitialAd interstitialAd = new InterstitialAd(context);
                        interstitialAd.setAdUnitId(adUnit.adUnitId);

                        interstitialAd.loadAd(new AdRequest.Builder().build());
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                Logger.log("AdHelperInterstitialAd", slotId + "onAdLoaded----->");
                                callback.onAdObtained(interstitialAd);
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                Logger.log("AdHelperInterstitialAd", slotId + "onAdFailedToLoad----->" + errorCode);
                            }

                            @Override
                            public void onAdClosed() {
                                Logger.log("AdHelperInterstitialAd", slotId + "onAdClosed----->");
                                // As in the Facebook branch, closing is reported through
                                // onAdStarted.
                                callback.onAdStarted();
                            }

                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();
                                // For interstitials, opening records 0 and clicking records 1,
                                // while the native and banner listeners record 0 on load and 1 on
                                // open.
                                AdManager.getInstance().recordAdEvent("interstitial", adUnit.adUnitId, 0);
                            }

                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                                AdManager.getInstance().recordAdEvent("interstitial", adUnit.adUnitId, 1);
                            }
                        });
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Wires each child view of the ad_unified layout to its asset role, fills in the text and
     * images, hides views whose asset is null, then binds the ad with setNativeAd. A failed cast
     * or lookup is caught and printed, which leaves the view partly filled, and the caller still
     * attaches it.
     */
    private static void populateUnifiedAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        try{
            // Set the media view.
            unifiedNativeAdView.setMediaView(unifiedNativeAdView.findViewById(R.id.ad_media));

            // Set other ad assets.
            unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
            unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
            unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
            unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
            unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
            unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
            unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
            unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));

            ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());

            // The remaining assets may be missing, so check each before displaying it.
            if (nativeAd.getBody() == null) {
                // INVISIBLE keeps the body's space in the layout, so the card keeps its height
                // when the asset is absent.
                unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
            }

            if (nativeAd.getCallToAction() == null) {
                unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }

            if (nativeAd.getIcon() == null) {
                // The icon is the one asset collapsed with GONE rather than INVISIBLE, so its
                // space is released.
                unifiedNativeAdView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
                unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getPrice() == null) {
                unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) unifiedNativeAdView.getPriceView()).setText(nativeAd.getPrice());
            }

            if (nativeAd.getStore() == null) {
                unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) unifiedNativeAdView.getStoreView()).setText(nativeAd.getStore());
            }

            if (nativeAd.getStarRating() == null) {
                unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) unifiedNativeAdView.getStarRatingView())
                        .setRating(nativeAd.getStarRating().floatValue());
                unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Bind the populated view to this native ad.
            unifiedNativeAdView.setNativeAd(nativeAd);

            // Get the video controller for the ad.
            VideoController vc = nativeAd.getVideoController();

            // Registered only when the ad carries video; onVideoEnd just defers to the default
            // implementation.
            if (vc.hasVideoContent()) {
                vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();
                    }
                });
            }

        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * @param container 插槽-在调用处指定
     */
    public static void showSlot4Ad(ViewGroup container){
        // Returns before any ad loads; the container is filled later from the load callback.
        AdHelper.showAdInto(4, container);
    }
    public static void showSlot5Ad(ViewGroup container){
        AdHelper.showAdInto(5, container);
    }

    /**
     * @param slot6Container 插槽-在调用处指定
     * @param slot7Container 插槽-在调用处指定
     */
    public static void showSlots6And7(ViewGroup slot6Container, ViewGroup slot7Container){
        // These are two independent requests: slot 7 is requested without waiting for slot 6, and
        // a failure in one does not stop the other.
        AdHelper.showAdInto(6, slot6Container);
        AdHelper.showAdInto(7, slot7Container);
    }




    //8, 9, 10, 11
    public static int[] getSlotIdsGroupOne(){
        // Returns a new array on each call, so a caller's changes do not affect later calls.
        return new int[]{8, 9, 10, 11};
    }

    //13, 14, 15, 16
    public static int[] getSlotIdsGroupTwo(){
        return new int[]{13, 14, 15, 16};
    }
    public static void showAdAt(int slotId, ViewGroup container){
        // Accepts any slot number; a slot without a native or banner unit shows nothing.
        AdHelper.showAdInto(slotId, container);
    }

    public static void init(){
        // Arms one fallback retry for the next native load failure; calling it again before a
        // failure changes nothing.
        retryPending = true;
    }
    /**
     * Carries the results of an interstitial load: onAdObtained is required and receives the SDK's
     * interstitial object, while onAdFinished and onAdStarted default to no-ops so callers
     * override only what they need.
     */
    public interface AdCallback {
        public void onAdObtained(Object adObject);
        public default void onAdFinished(){}
        public default void onAdStarted(){}
    }

    /**
     * Takes the ad id from PrefsStore's full ad id list instead of a slot unit. The callback gets
     * onAdFinished when a prefs gate closes or the load fails, onAdObtained on load and
     * onAdStarted on dismissal. When canRequestFullscreen is false, or an exception is caught, the
     * callback is not called at all.
     */
    public static void loadFullScreenAd(AdCallback callback){
        if(!AdManager.getInstance().canRequestFullscreen()){
            return;//不满足全屏广告展示条件
        }
        try {
            Context context = MyApplication.getInstant().getApplicationContext();
            //无广告不显示插屏
            if(PrefsStore.getInstance().getIndex().getShowAd() == 0
                    || (PrefsStore.getInstance().getIndex().getShowInterstitialAd() == 0)
                    || PrefsStore.getInstance().getIndex().getFullAdId().size() == 0) {
                // A closed gate or an empty id list still notifies the caller through onAdFinished
                // before returning.
                callback.onAdFinished();
                return;
            }
            List<String> list = PrefsStore.getInstance().getIndex().getFullAdId();
            String idStr;
            // A single id is used directly; otherwise a uniform random index picks one, so a list
            // of 3 ids gives index 0, 1 or 2.
            if(list.size() == 1){
                idStr = list.get(0);
            } else {
                Random random = new Random();
                idStr = list.get(random.nextInt(list.size()));
            }

            // An id containing an underscore goes to the Facebook SDK; any other id goes to AdMob.
            if(idStr.contains("_")){//是Facebook广告Id
                com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(context, idStr);
                String finalIdStr = idStr;
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError error) {
                        Logger.log("AdHelperInterstitialAd", finalIdStr + "onAdFailedToLoad----->" + error.getErrorCode());
                        // A load failure ends the flow with onAdFinished, the same signal the
                        // prefs gate sends.
                        callback.onAdFinished();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Logger.log("AdHelperInterstitialAd", finalIdStr + "onAdLoaded----->");
                        callback.onAdObtained(interstitialAd);
                        // Besides going to the callback, the ad is stored through
                        // setPendingInterstitial; showPendingInterstitial shows whatever
                        // getPendingInterstitial returns and then clears it with
                        // setPendingInterstitial(null).
                        AdManager.getInstance().setPendingInterstitial(interstitialAd);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        Logger.log("showFacebookScreenAd", "onAdClicked");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        Logger.log("showFacebookScreenAd", "onLoggingImpression");
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        Logger.log("showFacebookScreenAd", "onInterstitialDisplayed");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        Logger.log("AdHelperInterstitialAd", finalIdStr + "onAdClosed----->");
                        callback.onAdStarted();
                    }
                });
                interstitialAd.loadAd();
            } else {//Google广告Id
                InterstitialAd interstitialAd = new InterstitialAd(context);
                interstitialAd.setAdUnitId(idStr);
                interstitialAd.loadAd(new AdRequest.Builder().build());
                String finalIdStr = idStr;
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        Logger.log("AdHelperInterstitialAdGP", finalIdStr + "onAdLoaded----->");
                        callback.onAdObtained(interstitialAd);
                        // The same double hand-off as in the Facebook branch: the callback first,
                        // then the pending store.
                        AdManager.getInstance().setPendingInterstitial(interstitialAd);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Logger.log("AdHelperInterstitialAdGP", finalIdStr + "onAdFailedToLoad----->" + errorCode);
                        callback.onAdFinished();
                    }

                    @Override
                    public void onAdClosed() {
                        Logger.log("AdHelperInterstitialAdGP", finalIdStr + "onAdClosed----->");
                        callback.onAdStarted();
                    }
                });
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when a stored ad existed and the calls on it succeeded. Any object that is
     * not a Google InterstitialAd is cast to the Facebook one, so a stored object of another type
     * ends in the catch and returns false.
     */
    public static boolean showPendingInterstitial(AdListener adListener, InterstitialAdListener fbListener){
        try {
            Object adObject = AdManager.getInstance().getPendingInterstitial();
            if(adObject != null){
                if(adObject instanceof InterstitialAd){//AdMob
                    ((InterstitialAd) adObject).setAdListener(adListener);
                    ((InterstitialAd) adObject).show();
                } else {
                    ((com.facebook.ads.InterstitialAd) adObject).setAdListener(fbListener);
                    ((com.facebook.ads.InterstitialAd) adObject).show();
                }
                // Cleared only after show returns, so a show that throws leaves the ad stored and
                // the method returns false from the catch.
                AdManager.getInstance().setPendingInterstitial(null);
                return true;
            }
            return false;
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The callback overrides only onAdObtained, so a dismissal reaches the default no-op
     * onAdStarted and a failure reports nothing.
     */
    public static void showAdSlot18() {
        // The loaded object is stored as the cached interstitial, which showCachedInterstitial
        // later consumes.
        loadInterstitialAd(18, new AdCallback() {
            @Override
            public void onAdObtained(Object adObject) {
                AdManager.getInstance().setCachedInterstitial(adObject);
            }
        });
    }

    /**
     * Shows the cached interstitial once and clears it. With nothing stored, it calls
     * adListener.onAdClosed() directly, the same method the close callbacks use in this file.
     */
    public static void showCachedInterstitial(AdListenerAdapter adapter, AdListener adListener) {
        try {
            Object adObject = AdManager.getInstance().getCachedInterstitial();
            if(adObject != null){
                // The Facebook object gets the adapter and the AdMob object gets adListener, so
                // callers supply both.
                if(adObject instanceof InterstitialAd){
                    ((InterstitialAd) adObject).setAdListener(adListener);
                    ((InterstitialAd) adObject).show();
                } else {
                    ((com.facebook.ads.InterstitialAd) adObject).setAdListener(adapter);
                    ((com.facebook.ads.InterstitialAd) adObject).show();
                }
                // Reached only when show returned normally; an exception leaves the object stored
                // and is only printed.
                AdManager.getInstance().setCachedInterstitial(null);
            } else {
                adListener.onAdClosed();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Hands each loaded object to AdManager.enqueue rather than showing it; releaseCachedAd is
     * what later shows an object, taking it from AdManager.pollPending.
     */
    private static void loadInterstitialAt(int slotId){
        AdHelper.loadInterstitialAd(slotId, new AdCallback() {
            @Override
            public void onAdObtained(Object adObject) {
                AdManager.getInstance().enqueue(adObject);
            }
        });
    }

    public static void showExitAd() {
        // Only queues slot 19's ad; unlike the home, dialog and settings calls, it shows nothing
        // first.
        AdHelper.loadInterstitialAt(19);
    }

    public static void showHomeAd() {
        // Shows at most one previously queued ad and then queues slot 20's ad, so a call displays
        // an ad requested by an earlier call.
        AdHelper.releaseCachedAd();
        AdHelper.loadInterstitialAt(20);
    }

    public static void showDialogAd() {
        // Same show-then-queue order as showHomeAd, for slot 21.
        AdHelper.releaseCachedAd();
        AdHelper.loadInterstitialAt(21);
    }

    public static void showSettingsAd() {
        // Same show-then-queue order as showHomeAd, for slot 22.
        AdHelper.releaseCachedAd();
        AdHelper.loadInterstitialAt(22);
    }

    /**
     * Takes at most one object off the pending queue per call. Anything that is not a Google
     * InterstitialAd is cast to the Facebook one.
     */
    public static void releaseCachedAd(){
        try {
            Object pendingObject = AdManager.getInstance().pollPending();
            // With an empty queue nothing is shown and no callback fires.
            if(pendingObject != null){
                if(pendingObject instanceof InterstitialAd){
                    ((InterstitialAd) pendingObject).show();
                } else {
                    ((com.facebook.ads.InterstitialAd) pendingObject).show();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Preloads Facebook slot 30 and stores it with setFacebookAd when it loads; failures and
     * dismissal are only logged. Unlike the other full-screen loads, it checks only the showAd
     * flag and not canRequestFullscreen.
     */
    public static void preloadFacebookAd(Context context) {
        try{
            if(PrefsStore.getInstance().getIndex().getShowAd() == 0){
                return;
            }
            AdManager2.AdUnit unit= AdManager2.getInstance().getAdUnit(30);
            // A missing unit for slot 30 throws here and is caught below, so no request is made.
            String idStr = unit.adUnitId;
            // Registers a test device with the Facebook SDK before the request is built.
            AdSettings.addTestDevice("f70c3ac1-c2d1-4a16-b932-2efa941eddb3");
            com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(context, idStr);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    Logger.log("AdHelperInterstitialAd", unit.adUnitId + "onAdFailedToLoad----->" + error.getErrorCode());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Logger.log("AdHelperInterstitialAd", unit.adUnitId + "onAdLoaded----->");
                    AdManager.getInstance().setFacebookAd(interstitialAd);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Logger.log("showFacebookScreenAd", "onAdClicked");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Logger.log("showFacebookScreenAd", "onLoggingImpression");
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Logger.log("showFacebookScreenAd", "onInterstitialDisplayed");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Logger.log("AdHelperInterstitialAd", unit.adUnitId + "onAdClosed----->");
                }
            });
            interstitialAd.loadAd();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Preloads AdMob slot 31 behind the canRequestFullscreen and showAd checks and stores the
     * loaded ad with setAdMobAd; it records opens as 0 and clicks as 1, as loadInterstitialAd
     * does.
     */
    public static void preloadGoogleAd(Context context) {
        if(!AdManager.getInstance().canRequestFullscreen()){
            return;//不满足全屏广告展示条件
        }
        try {
            if(PrefsStore.getInstance().getIndex().getShowAd() == 0){
                return;
            }
            // A missing unit throws on the next read and is caught below.
            AdManager2.AdUnit unit = AdManager2.getInstance().getAdUnit(31);
            InterstitialAd interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(unit.adUnitId);

            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Logger.log("AdHelperInterstitialAdGP", unit.adUnitId + "onAdLoaded----->");
                    AdManager.getInstance().setAdMobAd(interstitialAd);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Logger.log("AdHelperInterstitialAdGP", unit.adUnitId + "onAdFailedToLoad----->" + errorCode);
                }

                @Override
                public void onAdClosed() {
                    Logger.log("AdHelperInterstitialAdGP", unit.adUnitId + "onAdClosed----->");
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    AdManager.getInstance().recordAdEvent("interstitial", unit.adUnitId, 0);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    AdManager.getInstance().recordAdEvent("interstitial", unit.adUnitId, 1);
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void showRandomAd(){
        AdHelper.releaseCachedAd();
        // nextInt(3)+32 picks slot 32, 33 or 34 with equal chance; a queued ad is shown before the
        // new one is queued.
        AdHelper.loadInterstitialAt(new Random().nextInt(3) + 32);
    }
}
