// Stand-in for the ad SDK's unified native ad, called as com.google.android.gms.ads.formats.g.
// It carries a headline, a body and a call to action; every other asset is null and its video
// controller has no video.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.j;

public class g {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final j videoController = new j();

    public g(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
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
