/*
 * Singleton effect asking to open circle creation, printed as "CreateCircle".
 */
package com.brilabex.garvivo.android.onboarding.permissions.join

data object CreateCircleEffect : JoinCircleViewModel.JoinEffect() {
    override fun toString(): String = "CreateCircle"
}
