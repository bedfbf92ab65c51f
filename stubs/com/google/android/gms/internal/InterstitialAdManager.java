/* Stand-in for the Google Mobile Ads SDK (not rebuilt here): plain, an ad load never fills. */
package com.google.android.gms.internal;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/** An interstitial that never fills: it is never loaded and shows nothing. */
public final class InterstitialAdManager {
    public InterstitialAdManager(Context context) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void setAdClickListener(AdClickListener clickListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener rewardedListener) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setImmersiveMode(boolean immersive) {
    }

    /**
     * Always false in this stub; the SDK's interstitial reports true once an ad has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
