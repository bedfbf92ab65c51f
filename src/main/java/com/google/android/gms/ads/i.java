package com.google.android.gms.ads;

import com.google.android.gms.internal.no;

@no
public final class i {
    private final boolean a_4;

    /**
     * Builder defaults the flag to false; build() copies it, so later builder changes do not
     * affect built instances.
     */
    public static final class a {
        private boolean a;

        public a() {
            this.a = false;
        }

        public a a(boolean value) {
            this.a = value;
            return this;
        }

        public i a() {
            return new i(this);
        }
    }

    private i(a builder) {
        this.a_4 = builder.a;
    }

    public boolean a() {
        return this.a_4;
    }
}
