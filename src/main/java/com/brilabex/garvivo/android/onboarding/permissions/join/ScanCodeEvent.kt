/*
 * Singleton join-screen event for starting a code scan, printed as "ScanCode".
 */
package com.brilabex.garvivo.android.onboarding.permissions.join

data object ScanCodeEvent : JoinCircleViewModel.JoinEvent() {
    override fun toString(): String = "ScanCode"
}
