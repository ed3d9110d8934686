// Stand-in for the ad SDK's banner view, called as com.google.android.gms.ads.AdView. No ad
// service is asked: a load with a non-empty unit id succeeds and shows a coloured strip reading
// "Ad " + unit id; one with an empty or null id fails. Answers are posted to the main thread.
// A click on the loaded banner tells the listener b() (opened).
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
    private e adSize = e.a;
    private b_2 listener;
    private boolean loaded;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (loaded && listener != null) {
                listener.b();
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(e adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad; the listener hears a() or a(int) later on the main thread. */
    public void a(d request) {
        if (destroyed) {
            return;
        }
        final boolean fills = adUnitId != null && !adUnitId.isEmpty();
        handler.post(() -> {
            if (fills) {
                showBanner();
                loaded = true;
                if (listener != null) {
                    listener.a();
                }
            } else if (listener != null) {
                listener.a(ERROR_NO_FILL);
            }
        });
    }

    /** Destroys the view: its content goes, pending answers are dropped and loads are ignored. */
    public void c() {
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
