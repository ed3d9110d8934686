// Stand-in for the ad SDK's native media view, MediaView. It plays nothing: a plain grey box at
// least 120 dp high, so it shows in a screenshot.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        setMinimumHeight(Math.round(120 * getResources().getDisplayMetrics().density));
    }
}
