/* Stand-in for the Google Mobile Ads SDK (not rebuilt here): plain, an ad load never fills. */
package com.google.android.gms.ads.formats;

/** Base of the native ad types. */
public abstract class NativeAd {
    /** A native ad's image. */
    public abstract static class Image {
    }
}
