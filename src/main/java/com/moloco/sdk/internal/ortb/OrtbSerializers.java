/*
 * Builds one shared value lazily on first access to serializerLazy, then reuses it.
 */
package com.moloco.sdk.internal.ortb;

import app.callbacks2.n2_2;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class OrtbSerializers {

    public static final Lazy serializerLazy = LazyKt.lazy(new n2_2(28));
}
