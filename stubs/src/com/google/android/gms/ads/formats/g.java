// Stand-in for the ad SDK's unified native ad, called as com.google.android.gms.ads.formats.g.
// It carries a headline, a body and a call to action; every other asset is null and its video
// controller has no video. It keeps its loader's ad listener, for the taps on its bound views.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.j;

public class g {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final j videoController = new j();
    private final b_2 adListener;

    public g(String headline, String body, String callToAction, b_2 adListener) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.adListener = adListener;
    }

    /** A tap on a view bound to this ad: tells the loader's ad listener b() (opened). */
    void click() {
        if (adListener != null) {
            adListener.b();
        }
    }

    /** Headline. */
    public String a() {
        return headline;
    }

    /** Body text. */
    public String c() {
        return body;
    }

    /** Icon; always null here. */
    public NativeImage d() {
        return null;
    }

    /** Call-to-action text. */
    public String e() {
        return callToAction;
    }

    /** Advertiser; always null here. */
    public String f() {
        return null;
    }

    /** Star rating; always null here. */
    public Double g() {
        return null;
    }

    /** Store; always null here. */
    public String h() {
        return null;
    }

    /** Price; always null here. */
    public String i() {
        return null;
    }

    /** Video controller. */
    public j j() {
        return videoController;
    }

    /** Receives each unified native ad a loader gets. */
    public interface a_2 {
        void a(g ad);
    }
}
