// Stand-in for the ad SDK's start-up entry points, called as com.facebook.ads.f. There is
// nothing to start, so both do nothing.
package com.facebook.ads;

import android.content.Context;

public class f {
    private f() {
    }

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
