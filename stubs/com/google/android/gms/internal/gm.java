/* Stand-in for the Google Mobile Ads SDK (not rebuilt here): plain, an ad load never fills. */
package com.google.android.gms.internal;

import android.os.RemoteException;

/** A video controller, handed in by the SDK. */
public interface gm {
    void a(gx videoLifecycleCallbacks) throws RemoteException;
}
