package com.google.android.gms.ads.b;

import com.google.android.gms.ads.h;

import java.util.List;

public abstract class e extends b {

    /**
     * Called with the loaded ad once an ad of this type is ready.
     */
    public interface a {
        void onAppInstallAdLoaded(e ad);
    }

    public abstract CharSequence d();

    public abstract CharSequence f();

    public abstract CharSequence b();

    public abstract b.a e();

    public abstract List<b.a> c();

    /**
     * Returns a boxed Double, so callers must allow for null.
     */
    public abstract Double g();

    public abstract CharSequence h();

    public abstract CharSequence i();

    public abstract h j();
}
