/*
 * Keeps one private field and returns it through a single accessor method.
 */
package com.google.android.gms.ads;

import com.google.android.gms.internal.fy;
import com.google.android.gms.internal.no;

@no
public final class Correlator {
    private fy a;

    public fy a() {
        return this.a;
    }
}
