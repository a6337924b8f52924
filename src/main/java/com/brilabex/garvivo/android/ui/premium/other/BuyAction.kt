/*
 * Event singleton for OtherRealMapPaywallViewModel; it equals any BuyAction and always hashes to
 * one fixed value.
 */
package com.brilabex.garvivo.android.ui.premium.other

object BuyAction : OtherRealMapPaywallViewModel.Event() {
    override fun equals(other: Any?): Boolean = this === other || other is BuyAction

    override fun hashCode(): Int = 1478127657

    override fun toString(): String = "Buy"
}
