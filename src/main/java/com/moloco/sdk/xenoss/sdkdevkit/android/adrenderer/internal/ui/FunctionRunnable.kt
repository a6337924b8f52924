package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

/** Runs [b] as a Runnable (kind 1: a plain call), e.g. on an executor. */
class FunctionRunnable(val a: Int, val b: () -> Unit) : Runnable {
    override fun run() {
        b()
    }
}
