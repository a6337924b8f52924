/*
 * Singleton effect asking to open the dashboard, printed as "OpenDashboard".
 */
package com.brilabex.garvivo.android.onboarding.permissions.join

data object OpenDashboardEffect : JoinCircleViewModel.JoinEffect() {
    override fun toString(): String = "OpenDashboard"
}
