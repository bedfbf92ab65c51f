/* Stand-in for the Google Mobile Ads SDK (not rebuilt here): plain, an ad load never fills. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
