// Stand-in for Moloco ad renderer internals (renamed): here the merged error lambda of background steps.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer

/** Kind 27 (loading the groups after the pseudo user's login): the error is printed. */
class e_2(val kind: Int) : (Any?) -> Any? {
    override fun invoke(error: Any?): Any? {
        (error as? Throwable)?.printStackTrace()
        return Unit
    }
}
