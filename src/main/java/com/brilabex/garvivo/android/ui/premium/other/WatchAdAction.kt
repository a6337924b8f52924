/*
 * Event singleton for OtherRealMapPaywallViewModel; it equals any WatchAdAction and always hashes
 * to one fixed value.
 */
package com.brilabex.garvivo.android.ui.premium.other

object WatchAdAction : OtherRealMapPaywallViewModel.Event() {
    override fun equals(other: Any?): Boolean = this === other || other is WatchAdAction

    override fun hashCode(): Int = 474889589

    override fun toString(): String = "WatchAd"
}
