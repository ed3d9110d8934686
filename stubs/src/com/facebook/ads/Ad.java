// Stand-in for the ad SDK's ad, Ad: what every listener callback receives.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
