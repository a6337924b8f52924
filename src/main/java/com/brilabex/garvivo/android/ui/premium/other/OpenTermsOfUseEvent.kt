/*
 * Effect singleton of OtherRealMapPaywallViewModel; it equals any OpenTermsOfUseEvent and always
 * hashes to one fixed value.
 */
package com.brilabex.garvivo.android.ui.premium.other

object OpenTermsOfUseEvent : OtherRealMapPaywallViewModel.Effect() {
    override fun equals(other: Any?): Boolean = this === other || other is OpenTermsOfUseEvent

    override fun hashCode(): Int = -1865325689

    override fun toString(): String = "OpenTermsOfUse"
}
