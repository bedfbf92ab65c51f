package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.d.b;
import com.google.android.gms.internal.fk;
import com.google.android.gms.internal.gr;

public final class InterstitialAd {
    private final gr adManager;

    public InterstitialAd(Context context) {
        this.adManager = new gr(context);
    }

    /**
     * The listener is always passed to gr; the fk cast branch also runs only for fk listeners, and
     * a null listener clears the fk slot too.
     */
    public void setAdListener(AdListener adListener) {
        this.adManager.a(adListener);
        if (adListener != null && (adListener instanceof fk)) {
            this.adManager.a((fk) adListener);
        } else if (adListener == null) {
            this.adManager.a((fk) null);
        }
    }

    public void loadAd(AdRequest adRequest) {
        this.adManager.a(adRequest.a());
    }

    public void setRewardedVideoAdListener(b rewardedVideoAdListener) {
        this.adManager.a(rewardedVideoAdListener);
    }

    public void setAdUnitId(String adUnitId) {
        this.adManager.a(adUnitId);
    }

    public void setImmersiveMode(boolean immersiveMode) {
        this.adManager.a(immersiveMode);
    }

    public boolean isLoaded() {
        return this.adManager.a();
    }

    public void show() {
        this.adManager.b();
    }
}
