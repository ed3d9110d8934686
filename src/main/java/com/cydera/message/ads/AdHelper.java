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

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.j;
import com.facebook.ads.l;
import com.facebook.ads.p;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.g;
import com.google.android.gms.ads.h;
import com.google.android.gms.ads.k;
import com.cydera.message.R;
import com.cydera.message.application.MyApplication;
import com.cydera.message.util.Logger;
import com.cydera.message.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Static entry points that pick an ad unit by slot number and request it from one of two ad SDKs.
 * Every path returns silently when the PrefsStore switches are 0. Exceptions are caught and
 * printed, never thrown to callers.
 */
public class AdHelper {
    private static String testDeviceId = "A98B26D0D3BAC7DEB129D4C61E516BC6";
    /**
     * The native error listeners only retry while this is true, and they clear it before retrying,
     * so a failed retry does not chain into another.
     */
    private static boolean retryPending = false;

    /**
     * 统一广告展示
     */
    private static void showAdInto(int slotId, ViewGroup container) {
        // Does nothing when the global switch is 0 or the slot has no unit. Source 1 handles only
        // format 1; source 2 handles formats 1 and 2; any other combination does nothing.
        try {
            // All ad views are inflated with the application context, not an activity.
            final Context context = MyApplication.getInstant().getApplicationContext();
            if(PrefsStore.getInstance().getIndex().getShowAd() == 0){
                return;
            }
            AdManager2.AdUnit adUnit = AdManager2.getInstance().getAdUnit(slotId);
            if(adUnit == null){
                return;
            }
            try{
                if(adUnit.sourceType == 1){//facebook广告
                    if(adUnit.format == 1){
                        // The native switch is checked only for this source; the other source's
                        // native path checks canRequestNative instead.
                        if(container == null
                                || PrefsStore.getInstance().getIndex().getShowNativeAd() == 0){
                            return;
                        }
                        com.facebook.ads.n nativeAd = new com.facebook.ads.n(context, adUnit.adUnitId);
                        // The identity check in the load callback ignores callbacks for any object
                        // other than this one.
                        com.facebook.ads.n finalNativeAd = nativeAd;
                        nativeAd.a(new p() {
                            @Override
                            public void a(com.facebook.ads.a_2 ad) {
                                if(finalNativeAd == null || finalNativeAd != ad){
                                    return;
                                }
                                finalNativeAd.s();
                                NativeAdLayout adView = new NativeAdLayout(context);
                                adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                // The container is not cleared first, so each successful load
                                // appends another ad view beside any earlier one.
                                container.addView(adView);

                                LayoutInflater inflater = LayoutInflater.from(context);
                                // Inflated with attachToRoot false and added explicitly, so the
                                // layout's params are resolved against adView.
                                LinearLayout adView2 = (LinearLayout) inflater.inflate(R.layout.native_fb_big_ad_layout, adView, false);
                                adView.addView(adView2);

                                LinearLayout adChoicesContainer = adView2.findViewById(R.id.ad_choices_container);
                                AdOptionsView adOptionsView = new AdOptionsView(context, finalNativeAd, adView);
                                // Clearing first keeps exactly one options view at index 0.
                                adChoicesContainer.removeAllViews();
                                adChoicesContainer.addView(adOptionsView, 0);

                                AdIconView nativeAdIcon = adView2.findViewById(R.id.native_ad_icon);
                                TextView nativeAdTitle = adView2.findViewById(R.id.native_ad_title);
                                MediaView nativeAdMedia = adView2.findViewById(R.id.native_ad_media);
                                TextView nativeAdSocialContext = adView2.findViewById(R.id.native_ad_social_context);
                                TextView nativeAdBody = adView2.findViewById(R.id.native_ad_body);
                                TextView sponsoredLabel = adView2.findViewById(R.id.native_ad_sponsored_label);
                                Button nativeAdCallToAction = adView2.findViewById(R.id.native_ad_call_to_action);

                                nativeAdTitle.setText(finalNativeAd.l());
                                nativeAdBody.setText(finalNativeAd.m());
                                nativeAdSocialContext.setText(finalNativeAd.o());
                                // INVISIBLE rather than GONE, so the button keeps its space in the
                                // layout.
                                nativeAdCallToAction.setVisibility(finalNativeAd.j() ? View.VISIBLE : View.INVISIBLE);
                                nativeAdCallToAction.setText(finalNativeAd.n());
                                sponsoredLabel.setText(finalNativeAd.p());
                                // Only the title and the call-to-action button go into the
                                // clickable list passed below.
                                List<View> clickableViews = new ArrayList<>();
                                clickableViews.add(nativeAdTitle);
                                clickableViews.add(nativeAdCallToAction);
                                finalNativeAd.a(adView2, nativeAdMedia, nativeAdIcon, clickableViews);
                            }

                            @Override
                            public void a(com.facebook.ads.a_2 ad, com.facebook.ads.b error) {
                                Logger.log("AdHelperNativeAd", "onError----->" + error.b() + "------" + ad.getPlacementId());
                                if(retryPending){
                                    retryPending = false;
                                    //输送下一个广告插槽
                                    int anotherSlotId = new Random().nextInt(4) + 1;
                                    showAdInto(anotherSlotId == 2 ? anotherSlotId - 1 : anotherSlotId, container);
                                }
                            }

                            @Override
                            public void b(com.facebook.ads.a_2 ad) {
                                Logger.log("AdHelperNativeAd", "onAdClicked----->" + ad.getPlacementId());
                            }

                            @Override
                            public void c(com.facebook.ads.a_2 ad) {
                                Logger.log("AdHelperNativeAd", "onLoggingImpression----->" + ad.getPlacementId());
                            }

                            @Override
                            public void d(com.facebook.ads.a_2 ad) {

                            }
                        });
                        nativeAd.h();

                    }
                } else if(adUnit.sourceType == 2){//admob广告
                    if(adUnit.format == 1){
                        if(!AdManager.getInstance().canRequestNative()){
                            return;
                        }
                        Logger.log("googleId", adUnit.adUnitId);
                        com.google.android.gms.ads.c.a_2 builder = new com.google.android.gms.ads.c.a_2(context, adUnit.adUnitId);
                        builder.a(new g.a_2() {
                            @Override
                            public void a(g unifiedNativeAd) {
                                // Inflated without a parent. Unlike the other source's native
                                // path, the container is cleared first, so the new ad replaces
                                // earlier content.
                                UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.ad_unified, null);
                                populateUnifiedAd(unifiedNativeAd, adView);
                                container.removeAllViews();;
                                container.addView(adView);
                            }
                        });

                        k videoOptions = new k.a_2()
                                .a(true)
                                .a();
                        com.google.android.gms.ads.formats.b adOptions = new com.google.android.gms.ads.formats.b.a_2()
                                .a(videoOptions)
                                .a();

                        builder.a(adOptions);

                        builder.a(new b_2() {
                            @Override
                            public void a(int errorCode) {
                                if(retryPending){
                                    retryPending = false;
                                    //输送下一个广告插槽
                                    int anotherSlotId = new Random().nextInt(4) + 1;
                                    showAdInto(anotherSlotId == 2 ? anotherSlotId + 1 : anotherSlotId, container);
                                }
                            }

                            @Override
                            public void b() {
                                AdManager.getInstance().recordAdEvent("native", adUnit.adUnitId, 1);
                            }

                            @Override
                            public void a() {
                                super.a();
                                AdManager.getInstance().recordAdEvent("native", adUnit.adUnitId, 0);
                            }
                        }).a().a(new com.google.android.gms.ads.d.a_2().a());
                    } else if(adUnit.format == 2){
                        //先检查各类广告请求限制
                        if(!AdManager.getInstance().canRequestBanner()){
                            return;
                        }
                        // Banners also need their own switch to be nonzero, on top of the global
                        // one.
                        if(PrefsStore.getInstance().getIndex().getShowAd() == 0
                                || PrefsStore.getInstance().getIndex().getShowBannerAd() == 0){
                            return;
                        }
                        AdView adView = new AdView(context);
                        adView.setAdUnitId(adUnit.adUnitId);
                        adView.setAdSize(com.google.android.gms.ads.e.a);

                        View bannerView = View.inflate(context, R.layout.layout_banner_ad, null);
                        // The banner wrapper is added before the ad loads; the container is only
                        // made visible in the load callback.
                        container.addView(bannerView);
                        ImageView adClose = bannerView.findViewById(R.id.iv_close);
                        ImageView adHint = bannerView.findViewById(R.id.iv_ad_hint);
                        RelativeLayout rlBanner = bannerView.findViewById(R.id.rl_fb_banner);
                        rlBanner.addView(adView);
                        adView.setAdListener(new b_2() {
                            @Override
                            public void a() {
                                Logger.log("AdHelperBannerAd", "onAdLoaded----->");
                                // The close button hides the whole container, so every load has to
                                // make it visible again.
                                container.setVisibility(View.VISIBLE);
                                bannerView.setVisibility(View.VISIBLE);
                                // The ad view was added to the same RelativeLayout after the hint
                                // and close icons; without this it would draw over them.
                                adHint.bringToFront();
                                adClose.bringToFront();//保持广告抬头部件在广告抬头
                                AdManager.getInstance().recordAdEvent("banner", adUnit.adUnitId, 0);
                            }

                            @Override
                            public void b() {
                                AdManager.getInstance().recordAdEvent("banner", adUnit.adUnitId, 1);
                            }
                        });

                        adClose.setOnClickListener(v-> {
                            // Hides the whole container, so anything else placed in it disappears
                            // too.
                            hideBannerAd(container, adView, v);
                        });
                        adView.a(new com.google.android.gms.ads.d.a_2().a());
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
     * Sets the container GONE; only the next banner load makes it VISIBLE again.
     */
    private static void hideBannerAd(ViewGroup container, AdView adView, View v) {
        container.setVisibility(View.GONE);
        adView.c();
    }

    /**
     * Handles format 3 only. Every early return skips the callback, so callers hear onAdObtained
     * only on a successful load and never onAdFinished. onAdStarted is called from the close
     * callback.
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
                if(adUnit.sourceType == 1){//来源于facebook
                    if(adUnit.format == 3){
                        Logger.log("AdHelper插屏", slotId);
                        //限制同时存在的插屏广告为1个
                        if(AdManager.getInstance().pendingCount() > 1){
                            return;
                        }

                        j interstitialAd2 = new j(context, adUnit.adUnitId);
                        j finalInterstitialAd = interstitialAd2;
                        interstitialAd2.a(new l() {
                            @Override
                            public void a(com.facebook.ads.a_2 ad, com.facebook.ads.b error) {
                                Logger.log("AdHelperInterstitialAd", slotId + "onAdFailedToLoad----->" + error.a());
                            }

                            @Override
                            public void a(com.facebook.ads.a_2 ad) {
                                Logger.log("AdHelperInterstitialAd", slotId + "onAdLoaded----->");
                                callback.onAdObtained(finalInterstitialAd);
                            }

                            @Override
                            public void b(com.facebook.ads.a_2 ad) {
                                Logger.log("showFacebookScreenAd", "onAdClicked");
                            }

                            @Override
                            public void c(com.facebook.ads.a_2 ad) {
                                Logger.log("showFacebookScreenAd", "onLoggingImpression");
                            }

                            @Override
                            public void d(com.facebook.ads.a_2 ad) {
                                Logger.log("showFacebookScreenAd", "onInterstitialDisplayed");
                            }

                            @Override
                            public void e(com.facebook.ads.a_2 ad) {
                                Logger.log("AdHelperInterstitialAd", slotId + "onAdClosed----->");
                                callback.onAdStarted();
                            }
                        });
                        finalInterstitialAd.a();
                    }
                } else if(adUnit.sourceType == 2){//admob广告
                    if(adUnit.format == 3){
                        // Same limit as the other source: proceeds while pendingCount is 0 or 1.
                        Logger.log("AdHelper插屏", slotId);
                        //限制同时存在的插屏广告为1个
                        if(AdManager.getInstance().pendingCount() > 1){
                            return;
                        }
                        // A new instance is made for each request; the loaded instance itself is
                        // handed to callback.onAdObtained.
                        h mInterstitialAd = new h(context);
                        h finalMInterstitialAd = mInterstitialAd;
                        mInterstitialAd.a(adUnit.adUnitId);

                        mInterstitialAd.a(new com.google.android.gms.ads.d.a_2().a());
                        mInterstitialAd.a(new b_2() {
                            @Override
                            public void a() {
                                Logger.log("AdHelperInterstitialAd", slotId + "onAdLoaded----->");
                                callback.onAdObtained(finalMInterstitialAd);
                            }

                            @Override
                            public void a(int errorCode) {
                                Logger.log("AdHelperInterstitialAd", slotId + "onAdFailedToLoad----->" + errorCode);
                            }

                            @Override
                            public void c() {
                                Logger.log("AdHelperInterstitialAd", slotId + "onAdClosed----->");
                                callback.onAdStarted();
                            }

                            @Override
                            public void b() {
                                super.b();
                                AdManager.getInstance().recordAdEvent("interstitial", adUnit.adUnitId, 0);
                            }

                            @Override
                            public void e() {
                                super.e();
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
     * Registers each asset view, then fills it or hides it when the asset is null. The icon uses
     * GONE so it frees its space; the other assets use INVISIBLE so theirs is kept. The headline
     * is set without a null check. The ad is bound only after every view is filled.
     */
    private static void populateUnifiedAd(g nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        try{
            // Set the media view.
            unifiedNativeAdView.setMediaView((com.google.android.gms.ads.formats.MediaView) unifiedNativeAdView.findViewById(R.id.ad_media));

            // Set other ad assets.
            unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
            unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
            unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
            unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
            unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
            unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
            unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
            unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));

            ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.a());

            // The remaining assets may be missing, so check each before displaying it.
            if (nativeAd.c() == null) {
                unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.c());
            }

            if (nativeAd.e() == null) {
                unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.e());
            }

            if (nativeAd.d() == null) {
                unifiedNativeAdView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(
                        nativeAd.d().a());
                unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.i() == null) {
                unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) unifiedNativeAdView.getPriceView()).setText(nativeAd.i());
            }

            if (nativeAd.h() == null) {
                unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) unifiedNativeAdView.getStoreView()).setText(nativeAd.h());
            }

            if (nativeAd.g() == null) {
                unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) unifiedNativeAdView.getStarRatingView())
                        .setRating(nativeAd.g().floatValue());
                unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.f() == null) {
                unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.f());
                unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Bind the populated view to this native ad.
            unifiedNativeAdView.setNativeAd(nativeAd);

            // Get the video controller for the ad.
            com.google.android.gms.ads.j vc = nativeAd.j();

            if (vc.b()) {
                vc.a(new com.google.android.gms.ads.j.a_2() {
                    @Override
                    public void d() {
                        super.d();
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
        // Each of these public methods maps to a fixed slot number passed to showAdInto.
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
        // Two independent requests; one can fail or be switched off without affecting the other.
        AdHelper.showAdInto(6, slot6Container);
        AdHelper.showAdInto(7, slot7Container);
    }




    //8, 9, 10, 11
    public static int[] getSlotIdsGroupOne(){
        // A new array is built on each call, so callers may change it freely.
        return new int[]{8, 9, 10, 11};
    }

    //13, 14, 15, 16
    public static int[] getSlotIdsGroupTwo(){
        return new int[]{13, 14, 15, 16};
    }
    /**
     * Any slot number is accepted; one without a unit does nothing.
     */
    public static void showAdAt(int slotId, ViewGroup container){
        AdHelper.showAdInto(slotId, container);
    }

    public static void init(){
        retryPending = true;
    }
    /**
     * onAdObtained gets the raw ad object of either SDK as Object, and callers tell them apart
     * with instanceof. The other two methods default to no-ops.
     */
    public interface AdCallback {
        public void onAdObtained(Object adObject);
        public default void onAdFinished(){}
        public default void onAdStarted(){}
    }

    /**
     * Calls onAdFinished when ads are off, when the id list is empty, or when loading fails. It
     * does not call it when canRequestFullscreen fails, because it returns before the callback is
     * touched.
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
                callback.onAdFinished();
                return;
            }
            List<String> list = PrefsStore.getInstance().getIndex().getFullAdId();
            String idStr;
            // A single id is used directly. Otherwise one is picked uniformly, e.g. with 3 ids
            // nextInt(3) gives index 0, 1 or 2.
            if(list.size() == 1){
                idStr = list.get(0);
            } else {
                Random random = new Random();
                idStr = list.get(random.nextInt(list.size()));
            }

            // An id containing an underscore goes to the first SDK; every other id goes to the
            // Google one.
            if(idStr.contains("_")){//是Facebook广告Id
                j interstitialAd2 = new j(context, idStr);
                j finalInterstitialAd = interstitialAd2;
                String finalIdStr = idStr;
                interstitialAd2.a(new l() {
                    @Override
                    public void a(com.facebook.ads.a_2 ad, com.facebook.ads.b error) {
                        Logger.log("AdHelperInterstitialAd", finalIdStr + "onAdFailedToLoad----->" + error.a());
                        callback.onAdFinished();
                    }

                    @Override
                    public void a(com.facebook.ads.a_2 ad) {
                        Logger.log("AdHelperInterstitialAd", finalIdStr + "onAdLoaded----->");
                        callback.onAdObtained(finalInterstitialAd);
                        // Also stored as the pending ad, so showPendingInterstitial can show it
                        // later.
                        AdManager.getInstance().setNativeAd(finalInterstitialAd);
                    }

                    @Override
                    public void b(com.facebook.ads.a_2 ad) {
                        Logger.log("showFacebookScreenAd", "onAdClicked");
                    }

                    @Override
                    public void c(com.facebook.ads.a_2 ad) {
                        Logger.log("showFacebookScreenAd", "onLoggingImpression");
                    }

                    @Override
                    public void d(com.facebook.ads.a_2 ad) {
                        Logger.log("showFacebookScreenAd", "onInterstitialDisplayed");
                    }

                    @Override
                    public void e(com.facebook.ads.a_2 ad) {
                        Logger.log("AdHelperInterstitialAd", finalIdStr + "onAdClosed----->");
                        callback.onAdStarted();
                    }
                });
                finalInterstitialAd.a();
            } else {//Google广告Id
                h mInterstitialAd = new h(context);
                h finalMInterstitialAd = mInterstitialAd;
                mInterstitialAd.a(idStr);
                mInterstitialAd.a(new com.google.android.gms.ads.d.a_2().a());
                String finalIdStr = idStr;
                mInterstitialAd.a(new b_2() {
                    @Override
                    public void a() {
                        Logger.log("AdHelperInterstitialAdGP", finalIdStr + "onAdLoaded----->");
                        callback.onAdObtained(finalMInterstitialAd);
                        // Stored the same way as in the other branch, for showPendingInterstitial.
                        AdManager.getInstance().setNativeAd(finalMInterstitialAd);
                    }

                    @Override
                    public void a(int errorCode) {
                        Logger.log("AdHelperInterstitialAdGP", finalIdStr + "onAdFailedToLoad----->" + errorCode);
                        callback.onAdFinished();
                    }

                    @Override
                    public void c() {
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
     * not h is cast to j, so a stored object of another type ends in the catch and returns false.
     */
    public static boolean showPendingInterstitial(b_2 adapter, l fbListener){
        try {
            Object adObject = AdManager.getInstance().getNativeAd();
            if(adObject != null){
                if(adObject instanceof h){//AdMob
                    ((h) adObject).a(adapter);
                    ((h) adObject).a();
                } else {
                    ((j) adObject).a(fbListener);
                    ((j) adObject).b();
                }
                // Cleared only after the calls succeed; if they throw, the ad stays stored and
                // false is returned.
                AdManager.getInstance().setNativeAd(null);
                return true;
            }
            return false;
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public static void showAdSlot18() {
        // The loaded object is stored as the reward ad, which showCachedInterstitial later
        // consumes.
        loadInterstitialAd(18, new AdCallback() {
            @Override
            public void onAdObtained(Object adObject) {
                AdManager.getInstance().setRewardAd(adObject);
            }
        });
    }

    /**
     * Shows the stored reward ad once and clears it. With nothing stored, it calls
     * adListenerAdapter.c() directly, the same method the close callbacks use in this file.
     */
    public static void showCachedInterstitial(AdListenerAdapter adapter, b_2 adListenerAdapter) {
        try {
            Object adObject = AdManager.getInstance().getRewardAd();
            if(adObject != null){
                if(adObject instanceof h){
                    ((h) adObject).a(adListenerAdapter);
                    ((h) adObject).a();
                } else {
                    ((j) adObject).a(adapter);
                    ((j) adObject).b();
                }
                AdManager.getInstance().setRewardAd(null);
            } else {
                adListenerAdapter.c();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loaded ads are queued in AdManager rather than shown here.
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
        AdHelper.loadInterstitialAt(19);
    }

    public static void showHomeAd() {
        // Takes one pending ad off the queue before queuing the next load.
        AdHelper.releaseCachedAd();
        AdHelper.loadInterstitialAt(20);
    }

    public static void showDialogAd() {
        AdHelper.releaseCachedAd();
        AdHelper.loadInterstitialAt(21);
    }

    public static void showSettingsAd() {
        AdHelper.releaseCachedAd();
        AdHelper.loadInterstitialAt(22);
    }

    /**
     * Takes at most one object off the pending queue per call. Anything that is not h is cast to
     * j.
     */
    public static void releaseCachedAd(){
        try {
            Object pendingObject = AdManager.getInstance().pollPending();
            if(pendingObject != null){
                if(pendingObject instanceof h){
                    ((h) pendingObject).a();
                } else {
                    ((j) pendingObject).b();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Unlike preloadGoogleAd, this does not check canRequestFullscreen first.
     */
    public static void preloadFacebookAd(Context context) {
        try{
            if(PrefsStore.getInstance().getIndex().getShowAd() == 0){
                return;
            }
            AdManager2.AdUnit unit= AdManager2.getInstance().getAdUnit(30);
            // If slot 30 has no unit, the NullPointerException is caught below and nothing loads.
            String idStr = unit.adUnitId;
            com.facebook.ads.d.a("f70c3ac1-c2d1-4a16-b932-2efa941eddb3");
            j interstitialAd2 = new j(context, idStr);
            j finalInterstitialAd = interstitialAd2;
            interstitialAd2.a(new l() {
                @Override
                public void a(com.facebook.ads.a_2 ad, com.facebook.ads.b error) {
                    Logger.log("AdHelperInterstitialAd", unit.adUnitId + "onAdFailedToLoad----->" + error.a());
                }

                @Override
                public void a(com.facebook.ads.a_2 ad) {
                    Logger.log("AdHelperInterstitialAd", unit.adUnitId + "onAdLoaded----->");
                    // Only a successful load is stored; a failure leaves the previous value in
                    // place.
                    AdManager.getInstance().setFacebookAd(finalInterstitialAd);
                }

                @Override
                public void b(com.facebook.ads.a_2 ad) {
                    Logger.log("showFacebookScreenAd", "onAdClicked");
                }

                @Override
                public void c(com.facebook.ads.a_2 ad) {
                    Logger.log("showFacebookScreenAd", "onLoggingImpression");
                }

                @Override
                public void d(com.facebook.ads.a_2 ad) {
                    Logger.log("showFacebookScreenAd", "onInterstitialDisplayed");
                }

                @Override
                public void e(com.facebook.ads.a_2 ad) {
                    Logger.log("AdHelperInterstitialAd", unit.adUnitId + "onAdClosed----->");
                }
            });
            finalInterstitialAd.a();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The loaded ad is stored through setAdMobAd and not handed to any callback. A missing unit
     * for slot 31 ends in the catch.
     */
    public static void preloadGoogleAd(Context context) {
        if(!AdManager.getInstance().canRequestFullscreen()){
            return;//不满足全屏广告展示条件
        }
        try {
            if(PrefsStore.getInstance().getIndex().getShowAd() == 0){
                return;
            }
            AdManager2.AdUnit unit = AdManager2.getInstance().getAdUnit(31);
            h mInterstitialAd = new h(context);
            h adMobInterstitial = mInterstitialAd;
            mInterstitialAd.a(unit.adUnitId);

            mInterstitialAd.a(new com.google.android.gms.ads.d.a_2().a());
            mInterstitialAd.a(new b_2() {
                @Override
                public void a() {
                    Logger.log("AdHelperInterstitialAdGP", unit.adUnitId + "onAdLoaded----->");
                    AdManager.getInstance().setAdMobAd(adMobInterstitial);
                }

                @Override
                public void a(int errorCode) {
                    Logger.log("AdHelperInterstitialAdGP", unit.adUnitId + "onAdFailedToLoad----->" + errorCode);
                }

                @Override
                public void c() {
                    Logger.log("AdHelperInterstitialAdGP", unit.adUnitId + "onAdClosed----->");
                }

                @Override
                public void b() {
                    super.b();
                    AdManager.getInstance().recordAdEvent("interstitial", unit.adUnitId, 0);
                }

                @Override
                public void e() {
                    super.e();
                    AdManager.getInstance().recordAdEvent("interstitial", unit.adUnitId, 1);
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void showRandomAd(){
        AdHelper.releaseCachedAd();
        // nextInt(3) + 32 picks slot 32, 33 or 34.
        AdHelper.loadInterstitialAt(new Random().nextInt(3) + 32);
    }
}
