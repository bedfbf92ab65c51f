/* Stand-in for the Google Mobile Ads SDK (not rebuilt here): plain, an ad load never fills. */
package com.google.android.gms.ads.reward;

/** Listener slot for rewarded ads; never called, as no ad fills. */
public interface RewardedVideoAdListener {
}
