/*
 * Holds a single lazy format value, created through n_2.b when it is first requested.
 */
package com.moloco.sdk.internal.ortb;

import pu.n_2;
import kotlin.Lazy;

public abstract class OrtbJson {

    public static final Lazy format = n_2.b(new a9.b_2(19));
}
