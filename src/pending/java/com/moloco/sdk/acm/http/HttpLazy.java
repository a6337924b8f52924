package com.moloco.sdk.acm.http;

import pu.n_2;
import pu.w_2;

/**
 * One static value, shared by every caller in the process.
 */
public abstract class HttpLazy {
    public static final w_2 lazyJson = n_2.b(new a9.b_2(8));
}
