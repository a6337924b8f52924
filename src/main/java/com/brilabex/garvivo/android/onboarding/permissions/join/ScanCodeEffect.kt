/*
 * Singleton effect asking to open the QR scanner, printed as "ScanCode".
 */
package com.brilabex.garvivo.android.onboarding.permissions.join

data object ScanCodeEffect : JoinCircleViewModel.JoinEffect() {
    override fun toString(): String = "ScanCode"
}
