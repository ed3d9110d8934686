// Stand-in for the ad SDK's banner view, AdView. No ad service is asked: a load with a non-empty
// unit id succeeds and shows a coloured strip reading "Ad " + unit id; one with an empty or null id
// fails. Answers are posted to the main thread. A click on the loaded banner tells the listener
// onAdOpened.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    /** The error code of a load that no unit answers ("no fill"). */
    private static final int ERROR_NO_FILL = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize = AdSize.BANNER;
    private AdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (loaded && listener != null) {
                listener.onAdOpened();
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad; the listener hears onAdLoaded or onAdFailedToLoad later on the main thread. */
    public void loadAd(AdRequest request) {
        if (destroyed) {
            return;
        }
        final boolean fills = adUnitId != null && !adUnitId.isEmpty();
        handler.post(() -> {
            if (fills) {
                showBanner();
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            } else if (listener != null) {
                listener.onAdFailedToLoad(ERROR_NO_FILL);
            }
        });
    }

    /** Destroys the view: its content goes, pending answers are dropped and loads are ignored. */
    public void destroy() {
        destroyed = true;
        loaded = false;
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
    }

    private void showBanner() {
        float density = getResources().getDisplayMetrics().density;
        TextView text = new TextView(getContext());
        text.setText("Ad " + adUnitId);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.rgb(0x3f, 0x51, 0xb5));
        text.setGravity(Gravity.CENTER);
        removeAllViews();
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT,
                Math.round(adSize.heightDp * density)));
    }
}
