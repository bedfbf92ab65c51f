/* Stand-in for the Facebook Audience Network SDK (not rebuilt here): plain, an ad load never fills. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
    }

    /**
     * Never calls the listener, unlike the SDK, which reports a load or an error.
     */
    public void loadAd() {
    }

    public void show() {
    }

    public void destroy() {
    }
}
