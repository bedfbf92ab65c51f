/* Stand-in for the Google Mobile Ads SDK (not rebuilt here): plain, an ad load never fills. */
package com.google.android.gms.internal;

import com.google.android.gms.ads.VideoController;

/** Hands the controller's video-end event on to the app's callbacks. */
public final class VideoLifecycleCallbacksWrapper {
    private final VideoController.VideoLifecycleCallbacks videoLifecycleCallbacks;

    public VideoLifecycleCallbacksWrapper(VideoController.VideoLifecycleCallbacks videoLifecycleCallbacks) {
        this.videoLifecycleCallbacks = videoLifecycleCallbacks;
    }

    public void onVideoEnd() {
        this.videoLifecycleCallbacks.onVideoEnd();
    }
}
