/* Stand-in for the Google Mobile Ads SDK (not rebuilt here): plain, an ad load never fills. */
package com.google.android.gms.internal;

/** Told when an ad is clicked. */
public interface AdClickListener {
}
