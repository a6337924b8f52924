// Stand-in for zero-argument lambdas merged under a Moloco SDK shortened name (webview.n_2; b picks the body): a snapshot
// flow's block, reading the current value of its state (a).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import androidx.compose.runtime.State

class n_2(@JvmField val a: Any?, @JvmField val b: Int) : () -> Any? {
    override fun invoke(): Any? = (a as State<*>).value
}
