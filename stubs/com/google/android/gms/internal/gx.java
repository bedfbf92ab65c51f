/* Stand-in for the Google Mobile Ads SDK (not rebuilt here): plain, an ad load never fills. */
package com.google.android.gms.internal;

import com.google.android.gms.ads.h;

/** Hands the controller's video-end event on to the app's callbacks. */
public final class gx {
    private final h.a a;

    public gx(h.a videoLifecycleCallbacks) {
        this.a = videoLifecycleCallbacks;
    }

    public void a() {
        this.a.a();
    }
}
