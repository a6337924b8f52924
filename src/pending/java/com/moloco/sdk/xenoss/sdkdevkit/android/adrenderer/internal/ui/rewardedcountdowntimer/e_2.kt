package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer

import analytics.events.InviteState
import io.reactivex.Observable

/**
 * One-argument lambdas of the app merged into one class; [a] selects the body. Kind 10 maps the tick of the invite
 * timer to "no invite".
 */
class e_2(@JvmField val a: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (a) {
        else -> Observable.just(InviteState.NONE)
    }
}
