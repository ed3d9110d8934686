// Stand-in for the ad SDK's start-up entry points, AudienceNetworkAds. There is nothing to start,
// so initialize does nothing, and no ad runs in a process of its own.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }

    /** Whether this is the process the ad SDK runs its ads in. */
    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
