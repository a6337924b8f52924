// Stand-in for Moloco SDK ad renderer internals (renamed): a rendered block of the ad.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

class j_2 {
    /** One block to compose. */
    open class b_2
}
