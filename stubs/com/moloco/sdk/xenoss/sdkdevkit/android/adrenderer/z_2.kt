// Stand-in for the Moloco ad SDK internals (com.moloco.sdk, minified names): the ad renderer's listener (a: skip
// shown or hidden, b: completed, c: closed, a(url): a click-through).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

interface z_2 {
    fun a(shown: Boolean)
    fun b()
    fun c()
    fun a(url: String?)
}
