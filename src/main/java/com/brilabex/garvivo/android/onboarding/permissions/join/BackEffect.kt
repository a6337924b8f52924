/*
 * Singleton join-screen effect for a back action, printed as "Back".
 */
package com.brilabex.garvivo.android.onboarding.permissions.join

data object BackEffect : JoinCircleViewModel.JoinEffect() {
    override fun toString(): String = "Back"
}
