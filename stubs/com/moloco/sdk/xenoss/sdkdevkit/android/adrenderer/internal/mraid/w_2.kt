// Stand-in for the ad SDK's MRAID action report (renamed): a coroutine body that hands the action to the controller.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

class w_2(
    @JvmField val controller: z_2,
    @JvmField val action: a0_2,
    @JvmField val completion: Any?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        controller.a = action
        return Unit
    }
}
