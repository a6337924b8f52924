/*
 * Event singleton for OtherRealMapPaywallViewModel; equality is by type and the hash is fixed. Its
 * toString text is the same as AddFromContactEvent's.
 */
package com.brilabex.garvivo.android.ui.premium.other

object AddFromContactAction : OtherRealMapPaywallViewModel.Event() {
    override fun equals(other: Any?): Boolean = this === other || other is AddFromContactAction

    override fun hashCode(): Int = -1391952846

    override fun toString(): String = "AddFromContact"
}
