/*
 * Gson-mapped record of ad settings: five int switches, a list of strings read from the "native"
 * key and a url, each with a plain getter and setter. A key missing from the JSON leaves its int
 * at 0 and its list or string at null.
 */
package com.cydera.message.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Index {
    //是否具备展示AD的权限
    @SerializedName("show_ad")
    private int showAd;
    //是否具备展示ad_video的权限
    @SerializedName("ad_video")
    private int showVideoAd;
    //banner ad
    @SerializedName("ad_banner")
    private int showBannerAd;
    /**
     * Like the flags above, this is a plain int read from "ad_interstitial"; deciding what counts
     * as enabled is left to callers.
     */
    @SerializedName("ad_interstitial")
    private int showInterstitialAd;
    @SerializedName("ad_native")
    private int showNativeAd;
    /**
     * Mapped from the "native" key, not from a key matching the field name; getFullAdId returns
     * null when that key is absent.
     */
    @SerializedName("native")
    private List<String> fullAdId;
    @SerializedName("url")
    private String url;

    @Override
    public String toString() {
        // Prints the list through its own toString and wraps only url in quotes, so a null url
        // appears as 'null'.
        return "Index{" +
                "showAd=" + showAd +
                ", showVideoAd=" + showVideoAd +
                ", showBannerAd=" + showBannerAd +
                ", showInterstitialAd=" + showInterstitialAd +
                ", showNativeAd=" + showNativeAd +
                ", fullAdId=" + fullAdId +
                ", url='" + url + '\'' +
                '}';
    }

    public int getShowAd() {
        return showAd;
    }

    public void setShowAd(int showAd) {
        this.showAd = showAd;
    }

    public int getShowVideoAd() {
        return showVideoAd;
    }

    public void setShowVideoAd(int showVideoAd) {
        this.showVideoAd = showVideoAd;
    }

    public int getShowBannerAd() {
        return showBannerAd;
    }

    public void setShowBannerAd(int showBannerAd) {
        this.showBannerAd = showBannerAd;
    }

    public int getShowInterstitialAd() {
        return showInterstitialAd;
    }

    public void setShowInterstitialAd(int showInterstitialAd) {
        this.showInterstitialAd = showInterstitialAd;
    }

    public int getShowNativeAd() {
        return showNativeAd;
    }

    public void setShowNativeAd(int showNativeAd) {
        this.showNativeAd = showNativeAd;
    }

    public List<String> getFullAdId() {
        return fullAdId;
    }

    public void setFullAdId(List<String> fullAdId) {
        this.fullAdId = fullAdId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
