/*
 * Effect singleton of OtherRealMapPaywallViewModel; it equals any ChooseCountryEvent and always
 * hashes to one fixed value.
 */
package com.brilabex.garvivo.android.ui.premium.other

object ChooseCountryEvent : OtherRealMapPaywallViewModel.Effect() {
    override fun equals(other: Any?): Boolean = this === other || other is ChooseCountryEvent

    override fun hashCode(): Int = 48522315

    override fun toString(): String = "ChooseCountry"
}
