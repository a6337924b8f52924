/*
 * Builds serializerLazy once during class initialization and exposes it beside a shared INSTANCE.
 */
package com.moloco.sdk.internal.error.crash.model;

import bv.b1_2;

public final class CrashModelHolder {

    public static final CrashModelHolder INSTANCE = new CrashModelHolder();

    public static final vv.n_2 serializerLazy;

    static {
        vv.n_2 instance;

        instance = vv.o_2.a(new b1_2(15));
        serializerLazy = instance;
    }
}
