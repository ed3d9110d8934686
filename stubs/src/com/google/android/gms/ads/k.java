// Stand-in for the ad SDK's video options, called as com.google.android.gms.ads.k, built with
// k.a_2. The stand-in plays no video, so the options are only accepted.
package com.google.android.gms.ads;

public class k {
    private k() {
    }

    /** Builder. */
    public static class a_2 {
        /** Whether video starts muted. */
        public a_2 a(boolean startMuted) {
            return this;
        }

        /** Builds the options. */
        public k a() {
            return new k();
        }
    }
}
