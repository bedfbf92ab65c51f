/*
 * Holds immutable native-ad request options, filled in through the nested Builder. The private
 * constructor copies them field by field into the final object. Each build() call makes a new
 * instance from the builder's current values, so one builder can produce several option sets, and
 * later setter calls leave earlier results unchanged. The getters only return the stored values.
 * Neither int option is range-checked, so any int set on the builder comes back as is.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.internal.no;

@no
public final class NativeAdOptions {
    private final int adChoicesPlacement;
    private final int imageOrientation;
    private final boolean requestMultipleImages;
    private final boolean returnUrlsForImageAssets;
    private final VideoOptions videoOptions;

    /**
     * Builder defaults: returnUrlsForImageAssets and requestMultipleImages false, imageOrientation
     * 0, adChoicesPlacement 1, videoOptions null. Each setter returns the builder for chaining.
     */
    public static final class Builder {
        private int adChoicesPlacement;
        private int imageOrientation;
        private boolean requestMultipleImages;
        private boolean returnUrlsForImageAssets;
        /**
         * Stays null unless setVideoOptions is called, and setVideoOptions(null) also leaves it
         * null.
         */
        private VideoOptions videoOptions;

        public Builder() {
            this.returnUrlsForImageAssets = false;
            this.imageOrientation = 0;
            this.requestMultipleImages = false;
            this.adChoicesPlacement = 1;
        }

        public Builder setReturnUrlsForImageAssets(boolean value) {
            this.returnUrlsForImageAssets = value;
            return this;
        }

        public Builder setImageOrientation(int value) {
            this.imageOrientation = value;
            return this;
        }

        public Builder setRequestMultipleImages(boolean value) {
            this.requestMultipleImages = value;
            return this;
        }

        public Builder setAdChoicesPlacement(int value) {
            this.adChoicesPlacement = value;
            return this;
        }

        public Builder setVideoOptions(VideoOptions value) {
            this.videoOptions = value;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }

    /**
     * Reads the builder's private fields directly, which Java allows because Builder is nested in
     * this class.
     */
    private NativeAdOptions(Builder builder) {
        this.returnUrlsForImageAssets = builder.returnUrlsForImageAssets;
        this.imageOrientation = builder.imageOrientation;
        this.requestMultipleImages = builder.requestMultipleImages;
        this.adChoicesPlacement = builder.adChoicesPlacement;
        this.videoOptions = builder.videoOptions;
    }

    public boolean shouldReturnUrlsForImageAssets() {
        return this.returnUrlsForImageAssets;
    }

    public int getImageOrientation() {
        return this.imageOrientation;
    }

    public boolean shouldRequestMultipleImages() {
        return this.requestMultipleImages;
    }

    public int getAdChoicesPlacement() {
        return this.adChoicesPlacement;
    }

    /**
     * Returns null when the builder never received video options, so callers must handle a missing
     * value.
     */
    public VideoOptions getVideoOptions() {
        return this.videoOptions;
    }
}
