/*
 * Exposes one static Lazy, built like HttpHolder.jsonParser but with 8 where that uses 7.
 */
package com.moloco.sdk.acm.http;

import pu.n_2;
import kotlin.Lazy;

public abstract class HttpLazy {
    public static final Lazy lazyJson = n_2.b(new a9.b_2(8));
}
