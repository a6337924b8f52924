package com.moloco.sdk.internal.ortb;

import app.callbacks2.n2_2;

import cu.n_2;
import cu.w_2;

public abstract class OrtbSerializers {

    /**
     * Created once when the class loads and shared by every reader.
     */
    public static final w_2 serializerLazy = n_2.b(new n2_2(28));
}
