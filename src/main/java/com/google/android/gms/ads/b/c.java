package com.google.android.gms.ads.b;

import com.google.android.gms.ads.i;
import com.google.android.gms.internal.no;

@no
public final class c {
    private final int d;
    private final int b;
    private final boolean c_3;
    private final boolean a_4;
    private final i e;

    /**
     * Builder defaults: a and c false, b 0, e 1, d null. Each setter returns the builder for
     * chaining.
     */
    public static final class a {
        private int e;
        private int b;
        private boolean c;
        private boolean a;
        private i d;

        public a() {
            this.a = false;
            this.b = 0;
            this.c = false;
            this.e = 1;
        }

        public a a(boolean value) {
            this.a = value;
            return this;
        }

        public a a(int value) {
            this.b = value;
            return this;
        }

        public a b(boolean value) {
            this.c = value;
            return this;
        }

        public a b(int value) {
            this.e = value;
            return this;
        }

        public a a(i value) {
            this.d = value;
            return this;
        }

        public c a() {
            return new c(this);
        }
    }

    /**
     * Builder field e maps to d() and builder field d maps to e(); the names cross, so check both
     * when renaming.
     */
    private c(a builder) {
        this.a_4 = builder.a;
        this.b = builder.b;
        this.c_3 = builder.c;
        this.d = builder.e;
        this.e = builder.d;
    }

    public boolean a() {
        return this.a_4;
    }

    public int b() {
        return this.b;
    }

    public boolean c() {
        return this.c_3;
    }

    public int d() {
        return this.d;
    }

    public i e() {
        return this.e;
    }
}
