/*
 * Effect singleton of OtherRealMapPaywallViewModel; it equals any OpenPrivacyPolicyEvent and
 * always hashes to one fixed value.
 */
package com.brilabex.garvivo.android.ui.premium.other

object OpenPrivacyPolicyEvent : OtherRealMapPaywallViewModel.Effect() {
    override fun equals(other: Any?): Boolean = this === other || other is OpenPrivacyPolicyEvent

    override fun hashCode(): Int = 947084668

    override fun toString(): String = "OpenPrivacyPolicy"
}
