// Stand-in for the ad SDK's start-up entry point, MobileAds. There is nothing to start, so it does
// nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }
}
