/*
 * Stores the video lifecycle callbacks and an internal controller under one lock. Whichever of the
 * two arrives second causes the callbacks to be wrapped and handed to the internal controller. A
 * RemoteException from that hand-off is logged and dropped, and the stored callbacks stay in place
 * for the next attempt.
 */
package com.google.android.gms.ads;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.AdLog;
import com.google.android.gms.internal.VideoControllerInternal;
import com.google.android.gms.internal.VideoLifecycleCallbacksWrapper;
import com.google.android.gms.internal.no;

@no
public final class VideoController {
    /**
     * These are the last callbacks given. They are kept even after being forwarded, so a
     * controller attached later still receives them.
     */
    private VideoLifecycleCallbacks videoLifecycleCallbacks;
    /**
     * Guards both fields, so a caller on another thread never sees the callbacks and the
     * controller half-updated.
     */
    private final Object lock = new Object();
    private VideoControllerInternal videoControllerInternal;

    public static abstract class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }

    /**
     * Returns null until setVideoControllerInternal has stored a controller.
     */
    public VideoControllerInternal getVideoControllerInternal() {
        synchronized (this.lock) {
            return this.videoControllerInternal;
        }
    }

    /**
     * Callbacks must be non-null; if no controller is attached yet they are kept and forwarded
     * later by setVideoControllerInternal.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks videoLifecycleCallbacks) {
        Preconditions.checkNotNull(videoLifecycleCallbacks, "VideoLifecycleCallbacks may not be null.");
        synchronized (this.lock) {
            this.videoLifecycleCallbacks = videoLifecycleCallbacks;
            // With no controller yet, the callbacks stay stored and are replayed when a controller
            // is attached.
            if (this.videoControllerInternal == null) {
                return;
            }
            try {
                this.videoControllerInternal.setVideoLifecycleCallbacks(new VideoLifecycleCallbacksWrapper(videoLifecycleCallbacks));
            } catch (RemoteException e) {
                AdLog.warn("Unable to call setVideoLifecycleCallbacks on video controller.", e);
            }
        }
    }

    /**
     * Attaching a controller replays any stored callbacks; the lock is reentrant, so the nested
     * setVideoLifecycleCallbacks call does not deadlock.
     */
    public void setVideoControllerInternal(VideoControllerInternal videoController) {
        synchronized (this.lock) {
            // Passing null detaches the controller, and the stored callbacks wait for the next
            // one.
            this.videoControllerInternal = videoController;
            if (this.videoLifecycleCallbacks != null) {
                setVideoLifecycleCallbacks(this.videoLifecycleCallbacks);
            }
        }
    }
}
