// Stand-in for the Moloco ad SDK internals (com.moloco.sdk, minified names): the in-line install handler; with no
// store to open, a URL is dropped.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall

class m_2 {
    fun a(url: String) {}
}
