// Stand-in for the Moloco ad SDK internals (com.moloco.sdk, minified names): an in-line install event; none is made.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall

class l_2 private constructor()
