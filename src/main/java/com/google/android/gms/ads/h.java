package com.google.android.gms.ads;

import android.os.RemoteException;

import com.google.android.gms.common.internal.c;
import com.google.android.gms.internal.gm;
import com.google.android.gms.internal.gx;
import com.google.android.gms.internal.no;
import com.google.android.gms.internal.re;

@no
public final class h {
    private a c_3;
    private final Object a = new Object();
    private gm b;

    public static abstract class a {
        public void a() {
        }
    }

    public gm a() {
        gm videoControllerInternal;
        synchronized (this.a) {
            videoControllerInternal = this.b;
        }
        return videoControllerInternal;
    }

    /**
     * Callbacks must be non-null; if no controller is attached yet they are kept and forwarded
     * later by a(gm).
     */
    public void a(a videoLifecycleCallbacks) {
        c.a(videoLifecycleCallbacks, "VideoLifecycleCallbacks may not be null.");
        synchronized (this.a) {
            this.c_3 = videoLifecycleCallbacks;
            if (this.b == null) {
                return;
            }
            // A RemoteException from the controller is logged, not rethrown, so the callbacks may
            // silently stay unregistered.
            try {
                this.b.a(new gx(videoLifecycleCallbacks));
            } catch (RemoteException e) {
                re.b("Unable to call setVideoLifecycleCallbacks on video controller.", e);
            }
        }
    }

    /**
     * Attaching a controller replays any stored callbacks; the lock is reentrant, so the nested
     * a(c_3) call does not deadlock.
     */
    public void a(gm videoController) {
        synchronized (this.a) {
            this.b = videoController;
            if (this.c_3 != null) {
                a(this.c_3);
            }
        }
    }
}
