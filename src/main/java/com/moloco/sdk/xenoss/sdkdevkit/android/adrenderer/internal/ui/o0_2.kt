package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

/** Runs [b] as a Runnable (kind 1: a plain call), e.g. on an executor. */
class o0_2(val a: Int, val b: () -> Unit) : Runnable {
    override fun run() {
        b()
    }
}
