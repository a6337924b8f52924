// Stand-in for the Moloco ad SDK's rewarded countdown timer internals (shortened name): one-argument lambdas merged into one class, a picks the body; kind 10 maps the invite timer's tick to "no invite", kind 27 prints a background step's error.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer

import analytics.events.InviteState
import io.reactivex.Observable

open class e_2(@JvmField val a: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (a) {
        27 -> {
            (p1 as? Throwable)?.printStackTrace()
            Unit
        }
        else -> Observable.just(InviteState.NONE)
    }
}
