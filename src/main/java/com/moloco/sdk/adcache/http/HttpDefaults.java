/*
 * Exposes one lazy value, which ProviderFactory(17) builds on first access.
 */
package com.moloco.sdk.adcache.http;

import app.callbacks2.ProviderFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class HttpDefaults {

    public static final Lazy deferredPool = LazyKt.lazy(new ProviderFactory(17));
}
