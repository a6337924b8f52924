/*
 * Effect singleton of OtherRealMapPaywallViewModel; it equals any OpenDashboardEvent and always
 * hashes to one fixed value.
 */
package com.brilabex.garvivo.android.ui.premium.other

object OpenDashboardEvent : OtherRealMapPaywallViewModel.Effect() {
    override fun equals(other: Any?): Boolean = this === other || other is OpenDashboardEvent

    override fun hashCode(): Int = -1351222730

    override fun toString(): String = "OpenDashboard"
}
