// Stand-in for the ad SDK's interstitial ad, called as com.google.android.gms.ads.h. No ad
// service is asked: a load with a non-empty unit id succeeds, one with an empty or null id
// fails. Every answer is posted to the main thread and goes to the listener set at that time,
// so a listener set right after a(d) still hears it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h {
    /** The error code of a load that no unit answers ("no fill"). */
    private static final int ERROR_NO_FILL = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private b_2 listener;
    private boolean loaded;

    public h(Context context) {
    }

    /** Sets the unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the listener. */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad; the listener hears a() or a(int) later on the main thread. */
    public void a(d request) {
        final boolean fills = adUnitId != null && !adUnitId.isEmpty();
        handler.post(() -> {
            if (fills) {
                loaded = true;
                if (listener != null) {
                    listener.a();
                }
            } else if (listener != null) {
                listener.a(ERROR_NO_FILL);
            }
        });
    }

    /**
     * Shows the loaded ad: the listener hears b() (opened) and then c() (closed), later on the
     * main thread. An ad shows once; showing one that has not loaded does nothing.
     */
    public void a() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(() -> {
            if (listener != null) {
                listener.b();
                listener.c();
            }
        });
    }
}
