// Stand-in for the ad SDK's native ad loader, called as com.google.android.gms.ads.c, built
// with c.a_2. No ad service is asked: a load with a non-empty unit id hands a unified native ad
// (formats.g) whose texts name the unit to the native listener and then tells the ad listener
// a(); one with an empty or null id tells the ad listener a(int). Answers are posted to the
// main thread. The ad keeps the ad listener, which hears b() when a bound view is tapped.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.b;
import com.google.android.gms.ads.formats.g;

public class c {
    /** The error code of a load that no unit answers ("no fill"). */
    private static final int ERROR_NO_FILL = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final g.a_2 nativeListener;
    private final b_2 adListener;

    private c(String adUnitId, g.a_2 nativeListener, b_2 adListener) {
        this.adUnitId = adUnitId;
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    /** Loads one native ad. */
    public void a(d request) {
        handler.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (adListener != null) {
                    adListener.a(ERROR_NO_FILL);
                }
                return;
            }
            g ad = new g("Ad " + adUnitId, "Sponsored text for " + adUnitId, "Open", adListener);
            if (nativeListener != null) {
                nativeListener.a(ad);
            }
            if (adListener != null) {
                adListener.a();
            }
        });
    }

    /** Builder. */
    public static class a_2 {
        private final String adUnitId;
        private g.a_2 nativeListener;
        private b_2 adListener;

        public a_2(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /** Sets the listener that receives each loaded unified native ad. */
        public a_2 a(g.a_2 nativeListener) {
            this.nativeListener = nativeListener;
            return this;
        }

        /** Sets the native ad options; the stand-in only accepts them. */
        public a_2 a(b options) {
            return this;
        }

        /** Sets the ad listener. */
        public a_2 a(b_2 adListener) {
            this.adListener = adListener;
            return this;
        }

        /** Builds the loader. */
        public c a() {
            return new c(adUnitId, nativeListener, adListener);
        }
    }
}
