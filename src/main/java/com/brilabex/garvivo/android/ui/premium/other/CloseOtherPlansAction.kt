/*
 * Event singleton for OtherRealMapPaywallViewModel; it equals any CloseOtherPlansAction and always
 * hashes to one fixed value.
 */
package com.brilabex.garvivo.android.ui.premium.other

object CloseOtherPlansAction : OtherRealMapPaywallViewModel.Event() {
    override fun equals(other: Any?): Boolean = this === other || other is CloseOtherPlansAction

    override fun hashCode(): Int = 1023774325

    override fun toString(): String = "CloseOtherPlans"
}
