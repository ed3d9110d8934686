// Stand-in for the ad SDK's interstitial ad, called as com.facebook.ads.j. No ad service is
// asked: a load with a non-empty placement id succeeds, one with an empty or null id fails.
// Every answer is posted to the main thread and goes to the listener set at that time.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class j implements a_2 {
    /** The error of a load that no placement answers. */
    private static final int ERROR_NO_FILL = 1001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private l listener;
    private boolean loaded;

    public j(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /** Sets the listener. */
    public void a(l listener) {
        this.listener = listener;
    }

    /** Loads an ad; the listener hears a(ad) or a(ad, error) later on the main thread. */
    public void a() {
        final boolean fills = placementId != null && !placementId.isEmpty();
        handler.post(() -> {
            if (fills) {
                loaded = true;
                if (listener != null) {
                    listener.a(this);
                }
            } else if (listener != null) {
                listener.a(this, new b(ERROR_NO_FILL, "No fill"));
            }
        });
    }

    /**
     * Shows the loaded ad: the listener hears d(ad) (displayed) and then e(ad) (dismissed), later
     * on the main thread. An ad shows once; showing one that has not loaded does nothing.
     */
    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(() -> {
            if (listener != null) {
                listener.d(this);
                listener.e(this);
            }
        });
    }
}
