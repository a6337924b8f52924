/*
 * Shares static httpClient and userAgent slots, which are null until assigned, plus a Lazy
 * jsonParser built through n_2.b.
 */
package com.moloco.sdk.acm.http;

import pu.n_2;
import kotlin.Lazy;

public final class HttpHolder {
    public static ks.c_2 httpClient;
    public static String userAgent;
    public static final HttpHolder INSTANCE = new HttpHolder();
    public static final Lazy jsonParser = n_2.b(new a9.b_2(7));
}
