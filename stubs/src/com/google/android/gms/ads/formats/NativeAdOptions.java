// Stand-in for the ad SDK's native ad options, NativeAdOptions, built with NativeAdOptions.Builder.
// The options are only accepted.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {
    private NativeAdOptions() {
    }

    /** Builder. */
    public static class Builder {
        /** Sets the video options. */
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        /** Builds the options. */
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
