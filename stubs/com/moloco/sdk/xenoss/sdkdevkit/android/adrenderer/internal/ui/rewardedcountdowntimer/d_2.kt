// Stand-in for the Moloco ad SDK's rewarded countdown timer internals (shortened name), here the onboarding preview's
// size listeners merged into one class (b picks the body): kinds 8, 9 and 10 store the measured size in their state (a).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer

import androidx.compose.runtime.MutableState

class d_2(@JvmField val a: Any?, @JvmField val b: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        (a as MutableState<Any?>).value = p1
        return Unit
    }
}
