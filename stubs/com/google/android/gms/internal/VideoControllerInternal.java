/* Stand-in for the Google Mobile Ads SDK (not rebuilt here): plain, an ad load never fills. */
package com.google.android.gms.internal;

import android.os.RemoteException;

/** A video controller, handed in by the SDK. */
public interface VideoControllerInternal {
    void setVideoLifecycleCallbacks(VideoLifecycleCallbacksWrapper videoLifecycleCallbacks) throws RemoteException;
}
