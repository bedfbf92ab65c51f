/* Stand-in for the Google Mobile Ads SDK (not rebuilt here): plain, an ad load never fills. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner slot that stays empty: no ad ever fills it. */
public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing in this stub; the real AdView's loadAd requests an ad and shows it.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
