/*
 * Effect singleton of OtherRealMapPaywallViewModel; equality is by type and the hash is fixed. Its
 * toString text is the same as AddFromContactAction's.
 */
package com.brilabex.garvivo.android.ui.premium.other

object AddFromContactEvent : OtherRealMapPaywallViewModel.Effect() {
    override fun equals(other: Any?): Boolean = this === other || other is AddFromContactEvent

    override fun hashCode(): Int = 1847752809

    override fun toString(): String = "AddFromContact"
}
