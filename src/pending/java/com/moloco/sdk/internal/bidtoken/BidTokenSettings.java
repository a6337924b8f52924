/*
 * Class initialization constructs a Scheduler, reads r0_2.a, then sets defaultConfig to jv.c_2.b.
 */
package com.moloco.sdk.internal.bidtoken;

import bv.r0_2;

import com.moloco.sdk.internal.scheduling.Scheduler;

public abstract class BidTokenSettings {

    public static final jv.c_2 defaultConfig;

    static {
        new Scheduler();
        jv.d_2 dispatcher = r0_2.a;
        defaultConfig = jv.c_2.b;
    }
}
