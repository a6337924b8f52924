/*
 * Exposes ioDispatcher, assigned once from wv.c_2.b when the class is first initialized.
 */
package com.moloco.sdk.internal.bidtoken;

import ov.q0_2;

public abstract class BidTokenHolder {
    public static final wv.c_2 ioDispatcher;

    static {
        new com.moloco.sdk.internal.scheduling.Dispatcher();
        wv.d_2 defaultDispatcher = q0_2.a;
        ioDispatcher = wv.c_2.b;
    }
}
