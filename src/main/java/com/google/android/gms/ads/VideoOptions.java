/*
 * Holds one immutable playback setting, built through the nested Builder: whether video starts
 * muted, which is false when the setter is never called.
 */
package com.google.android.gms.ads;

import com.google.android.gms.internal.no;

@no
public final class VideoOptions {
    private final boolean startMuted;

    public static final class Builder {
        private boolean startMuted;

        public Builder() {
            this.startMuted = false;
        }

        public Builder setStartMuted(boolean value) {
            this.startMuted = value;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }

    private VideoOptions(Builder builder) {
        // Copied at build time, so later builder changes leave this instance unchanged.
        this.startMuted = builder.startMuted;
    }

    public boolean getStartMuted() {
        return this.startMuted;
    }
}
