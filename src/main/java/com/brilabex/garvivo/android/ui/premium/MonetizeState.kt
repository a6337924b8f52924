package com.brilabex.garvivo.android.ui.premium

/**
 * What the paywall host keeps for one monetize session; PremiumActivity purges it when it is destroyed.
 * The host holds its flags (referer, secondary paywall shown) itself, so there is nothing else to clear.
 */
object MonetizeState {
    fun purge() {
    }
}
