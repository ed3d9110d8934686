// Stand-in for the ad SDK's video controller, called as com.google.android.gms.ads.j. The
// stand-in's ads never carry video, so b() is always false and the callbacks are only accepted,
// never called.
package com.google.android.gms.ads;

public class j {
    /** Whether the ad has video content. */
    public boolean b() {
        return false;
    }

    /** Sets the video callbacks. */
    public void a(a_2 callbacks) {
    }

    /** Video lifecycle callbacks; each does nothing unless overridden. */
    public abstract static class a_2 {
        /** The video ended. */
        public void d() {
        }
    }
}
