/* Stand-in for the Google Mobile Ads SDK (not rebuilt here): plain, an ad load never fills. */
package com.google.android.gms.ads.b;

/** Base of the native ad types. */
public abstract class b {
    /** A native ad's image. */
    public abstract static class a {
    }
}
