/*
 * Implements the LevelPlay impression-data listener interface, built from a LevelPlayIlrdProvider
 * and declaring no methods of its own.
 */
package com.moloco.sdk.internal.ilrd.provider;

import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

public final class LevelPlayImpressionListener implements LevelPlayImpressionDataListener {
    public LevelPlayImpressionListener(LevelPlayIlrdProvider levelPlayIlrdProvider) {
    }
}
