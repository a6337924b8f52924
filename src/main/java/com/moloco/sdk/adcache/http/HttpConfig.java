/*
 * Keeps static state: client, token, a singleton INSTANCE, and deferredPool, which
 * ProviderFactory(16) builds on first access.
 */
package com.moloco.sdk.adcache.http;

import app.callbacks2.ProviderFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class HttpConfig {
    public static xr.c_2 client;
    public static String token;
    public static final HttpConfig INSTANCE = new HttpConfig();

    public static final Lazy deferredPool = LazyKt.lazy(new ProviderFactory(16));
}
