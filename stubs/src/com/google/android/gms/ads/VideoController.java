// Stand-in for the ad SDK's video controller, VideoController. The stand-in's ads never carry
// video, so hasVideoContent() is always false and the callbacks are only accepted, never called.
package com.google.android.gms.ads;

public class VideoController {
    /** Whether the ad has video content. */
    public boolean hasVideoContent() {
        return false;
    }

    /** Sets the video callbacks. */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    /** Video lifecycle callbacks; each does nothing unless overridden. */
    public abstract static class VideoLifecycleCallbacks {
        /** The video ended. */
        public void onVideoEnd() {
        }
    }
}
