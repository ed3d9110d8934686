// Stand-in for the ad SDK's native ad options, called as
// com.google.android.gms.ads.formats.b, built with b.a_2. The options are only accepted.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.k;

public class b {
    private b() {
    }

    /** Builder. */
    public static class a_2 {
        /** Sets the video options. */
        public a_2 a(k videoOptions) {
            return this;
        }

        /** Builds the options. */
        public b a() {
            return new b();
        }
    }
}
