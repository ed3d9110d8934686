// Stand-in for the ad SDK's video options, VideoOptions, built with VideoOptions.Builder. The
// stand-in plays no video, so the options are only accepted.
package com.google.android.gms.ads;

public class VideoOptions {
    private VideoOptions() {
    }

    /** Builder. */
    public static class Builder {
        /** Whether video starts muted. */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        /** Builds the options. */
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
