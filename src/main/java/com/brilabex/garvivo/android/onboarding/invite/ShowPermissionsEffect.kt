/*
 * Singleton InviteViewModel.UiEffect whose toString yields "ShowPermissions", dropping the
 * "Effect" suffix of the default.
 */
package com.brilabex.garvivo.android.onboarding.invite

data object ShowPermissionsEffect : InviteViewModel.UiEffect() {
    override fun toString() = "ShowPermissions"
}
