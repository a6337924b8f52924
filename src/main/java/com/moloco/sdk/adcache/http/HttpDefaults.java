package com.moloco.sdk.adcache.http;

import app.callbacks2.ProviderFactory;

import cu.n_2;
import cu.w_2;

/**
 * Holds only a shared default deferred pool.
 */
public abstract class HttpDefaults {

    /**
     * Built once at class load and shared by every user of HttpDefaults.
     */
    public static final w_2 deferredPool = n_2.b(new ProviderFactory(17));
}
