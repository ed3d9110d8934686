// Stand-in for the ad SDK's ad, called as com.facebook.ads.a_2: what every listener callback
// receives.
package com.facebook.ads;

public interface a_2 {
    String getPlacementId();
}
