/*
 * Event singleton for OtherRealMapPaywallViewModel; it equals any FindAction and always hashes to
 * one fixed value.
 */
package com.brilabex.garvivo.android.ui.premium.other

object FindAction : OtherRealMapPaywallViewModel.Event() {
    override fun equals(other: Any?): Boolean = this === other || other is FindAction

    override fun hashCode(): Int = -1422575498

    override fun toString(): String = "Find"
}
