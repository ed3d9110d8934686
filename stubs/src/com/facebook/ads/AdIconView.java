// Stand-in for the ad SDK's native ad icon view, AdIconView. It loads no image: a plain grey box at
// least 40 by 40 dp, so it shows in a screenshot.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdIconView extends FrameLayout {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.GRAY);
        setMinimumWidth(size);
        setMinimumHeight(size);
    }
}
