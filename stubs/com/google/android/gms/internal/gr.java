/* Stand-in for the Google Mobile Ads SDK (not rebuilt here): plain, an ad load never fills. */
package com.google.android.gms.internal;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.d.b;

/** An interstitial that never fills: it is never loaded and shows nothing. */
public final class gr {
    public gr(Context context) {
    }

    public void a(AdListener adListener) {
    }

    public void a(fk clickListener) {
    }

    public void a(AdRequest adRequest) {
    }

    public void a(b rewardedListener) {
    }

    public void a(String adUnitId) {
    }

    public void a(boolean immersive) {
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }
}
