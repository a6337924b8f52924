/*
 * Exposes one shared instance and a static json value built once during class initialization.
 */
package com.moloco.sdk.internal.error.crash.model;

public final class CrashJson {

    public static final CrashJson INSTANCE = new CrashJson();

    public static final iw.o_2 json = iw.p_2.a(new a1.j_2(16));
}
