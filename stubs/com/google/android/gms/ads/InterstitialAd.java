/* Stand-in for the Google Mobile Ads SDK (not rebuilt here): plain, an ad load never fills. */
package com.google.android.gms.ads;

import android.content.Context;

/** The named interstitial: hands each call to the interstitial wrapper g. */
public final class InterstitialAd {
    private final g a;

    public InterstitialAd(Context context) {
        this.a = new g(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.a.a(adUnitId);
    }

    public void loadAd(AdRequest adRequest) {
        this.a.a(adRequest);
    }

    public void setAdListener(AdListener adListener) {
        this.a.a(adListener);
    }

    public boolean isLoaded() {
        return this.a.a();
    }

    public void show() {
        this.a.b();
    }
}
