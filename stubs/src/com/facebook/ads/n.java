// Stand-in for the ad SDK's native ad, called as com.facebook.ads.n. No ad service is asked: a
// load with a non-empty placement id succeeds and fills texts that name the placement; one with
// an empty or null id fails. Answers are posted to the main thread. A click on any view
// registered as clickable tells the listener b(ad).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class n implements a_2 {
    /** The error of a load that no placement answers. */
    private static final int ERROR_NO_FILL = 1001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final List<View> registeredViews = new ArrayList<>();
    private p listener;
    private boolean loaded;

    public n(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /** Sets the listener. */
    public void a(p listener) {
        this.listener = listener;
    }

    /** Loads an ad; the listener hears a(ad) or a(ad, error) later on the main thread. */
    public void h() {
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

    /** Title (the advertiser's name); null until loaded. */
    public String l() {
        return loaded ? "Ad " + placementId : null;
    }

    /** Body text; null until loaded. */
    public String m() {
        return loaded ? "Sponsored text for " + placementId : null;
    }

    /** Call-to-action text; null until loaded. */
    public String n() {
        return loaded ? "Open" : null;
    }

    /** Whether the ad has a call to action. */
    public boolean j() {
        return loaded;
    }

    /** Social context; the stand-in has none. */
    public String o() {
        return null;
    }

    /** Sponsored label; null until loaded. */
    public String p() {
        return loaded ? "Sponsored" : null;
    }

    /**
     * Registers the ad's views for interaction: a click on any of the clickable views tells the
     * listener b(ad). Does nothing before the ad has loaded.
     */
    public void a(View adView, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
        if (!loaded) {
            return;
        }
        s();
        for (View view : clickableViews) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.b(this);
                }
            });
            registeredViews.add(view);
        }
    }

    /** Unregisters the views registered before, so their clicks no longer reach the listener. */
    public void s() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }
}
