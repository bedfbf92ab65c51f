/* Stand-in for the Google Mobile Ads SDK (not rebuilt here): plain, an ad load never fills. */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public AdRequest a() {
        return this;
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
