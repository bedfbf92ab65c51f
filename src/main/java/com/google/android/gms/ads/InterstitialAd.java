package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.internal.AdClickListener;
import com.google.android.gms.internal.InterstitialAdManager;

/**
 * Keeps no state of its own: every call goes to the one InterstitialAdManager created with this
 * instance.
 */
public final class InterstitialAd {
    private final InterstitialAdManager adManager;

    public InterstitialAd(Context context) {
        this.adManager = new InterstitialAdManager(context);
    }

    /**
     * The listener is always passed to the manager; it is also set as the click listener when it is
     * an AdClickListener, and a null listener clears the click listener too.
     */
    public void setAdListener(AdListener adListener) {
        this.adManager.setAdListener(adListener);
        // A non-null listener that is not an AdClickListener leaves any earlier click listener in
        // place.
        if (adListener != null && (adListener instanceof AdClickListener)) {
            this.adManager.setAdClickListener((AdClickListener) adListener);
        } else if (adListener == null) {
            this.adManager.setAdClickListener(null);
        }
    }

    public void loadAd(AdRequest adRequest) {
        // adRequest must not be null, since a() is called on it directly.
        this.adManager.loadAd(adRequest.a());
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener rewardedVideoAdListener) {
        this.adManager.setRewardedVideoAdListener(rewardedVideoAdListener);
    }

    public void setAdUnitId(String adUnitId) {
        this.adManager.setAdUnitId(adUnitId);
    }

    public void setImmersiveMode(boolean immersiveMode) {
        this.adManager.setImmersiveMode(immersiveMode);
    }

    public boolean isLoaded() {
        return this.adManager.isLoaded();
    }

    public void show() {
        this.adManager.show();
    }
}
