/*
 * Describes an app-install native ad in abstract form. Subclasses supply the text assets, icon,
 * images, star rating, store, price and a video controller. Code that loads these ads delivers
 * each finished ad through the nested listener's callback.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

public abstract class NativeAppInstallAd extends NativeAd {

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();

    public abstract CharSequence getHeadline();

    public abstract NativeAd.Image getIcon();

    public abstract List<NativeAd.Image> getImages();

    public abstract Double getStarRating();

    public abstract CharSequence getStore();

    public abstract CharSequence getPrice();

    public abstract VideoController getVideoController();
}
