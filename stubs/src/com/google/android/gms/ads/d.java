// Stand-in for the ad SDK's ad request, called as com.google.android.gms.ads.d, built with
// d.a_2. It carries nothing.
package com.google.android.gms.ads;

public class d {
    private d() {
    }

    /** Builder. */
    public static class a_2 {
        /** Builds the request. */
        public d a() {
            return new d();
        }
    }
}
