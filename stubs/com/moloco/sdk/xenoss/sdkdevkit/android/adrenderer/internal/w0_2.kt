// Stand-in for the Moloco ad SDK internals (com.moloco.sdk, minified names): the ad renderer's state; h records
// whether the ad was shown (unset until the first impression event).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import java.util.concurrent.atomic.AtomicReference

class w0_2 {
    @JvmField val h = AtomicReference<Boolean?>(null)
}
