/*
 * Event singleton for OtherRealMapPaywallViewModel; it equals any ClosePaywallAction and always
 * hashes to one fixed value.
 */
package com.brilabex.garvivo.android.ui.premium.other

object ClosePaywallAction : OtherRealMapPaywallViewModel.Event() {
    override fun equals(other: Any?): Boolean = this === other || other is ClosePaywallAction

    override fun hashCode(): Int = 1914533655

    override fun toString(): String = "ClosePaywall"
}
