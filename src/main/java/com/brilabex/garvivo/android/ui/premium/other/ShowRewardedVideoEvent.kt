/*
 * Effect singleton of OtherRealMapPaywallViewModel; it equals any ShowRewardedVideoEvent and
 * always hashes to one fixed value.
 */
package com.brilabex.garvivo.android.ui.premium.other

object ShowRewardedVideoEvent : OtherRealMapPaywallViewModel.Effect() {
    override fun equals(other: Any?): Boolean = this === other || other is ShowRewardedVideoEvent

    override fun hashCode(): Int = -1265277476

    override fun toString(): String = "ShowRewardedVideo"
}
