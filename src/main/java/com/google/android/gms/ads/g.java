package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.d.b;
import com.google.android.gms.internal.fk;
import com.google.android.gms.internal.gr;

public final class g {
    private final gr a;

    public g(Context context) {
        this.a = new gr(context);
    }

    /**
     * The listener is always passed to gr; the fk cast branch also runs only for fk listeners, and
     * a null listener clears the fk slot too.
     */
    public void a(AdListener adListener) {
        this.a.a(adListener);
        if (adListener != null && (adListener instanceof fk)) {
            this.a.a((fk) adListener);
        } else if (adListener == null) {
            this.a.a((fk) null);
        }
    }

    public void a(AdRequest adRequest) {
        this.a.a(adRequest.a());
    }

    public void a(b value) {
        this.a.a(value);
    }

    public void a(String adUnitId) {
        this.a.a(adUnitId);
    }

    public void a(boolean flag) {
        this.a.a(flag);
    }

    public boolean a() {
        return this.a.a();
    }

    public void b() {
        this.a.b();
    }
}
