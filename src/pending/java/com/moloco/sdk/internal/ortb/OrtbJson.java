package com.moloco.sdk.internal.ortb;

import pu.n_2;
import pu.w_2;

public abstract class OrtbJson {

    /**
     * Built once at class initialization and shared by all callers.
     */
    public static final w_2 format = n_2.b(new a9.b_2(19));
}
