/*
 * Holds a b_2 and returns the bytes CoherenceBridge.getCommonAttributes gives for its b field,
 * with both remaining arguments zero.
 */
package com.unity3d.coherence;

import app.billing2.e_2;

public final class d_2 {
    public final b_2 bridge;

    public d_2(b_2 coherenceState) {
        this.bridge = coherenceState;
    }

    public final byte[] a(e_2 paywallBilling) {
        return CoherenceBridge.getCommonAttributes(this.bridge.b, 0, 0);
    }
}
