/* Stand-in for the Google Mobile Ads SDK (not rebuilt here): plain, an ad load never fills. */
package com.google.android.gms.internal;

import android.util.Log;

public final class AdLog {
    public static void warn(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }
}
