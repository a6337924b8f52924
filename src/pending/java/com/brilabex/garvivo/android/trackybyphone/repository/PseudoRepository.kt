/*
 * Decides which onboarding prompts to show a user who joined by phone, reading flags from the
 * activity's storage. Every check returns false unless the context is a BaseActivity. The name and
 * photo prompts also consult needShowLanmeRenOnMap, which requires userIsAlone. A new sign-up who
 * is in a group with others or has pending anonymous invites can therefore get these prompts at
 * once, without the start-track view being collapsed.
 */
package com.brilabex.garvivo.android.trackybyphone.repository

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.trackybyphone.data.UniqueIdManager
import com.brilabex.garvivo.android.utils.Utils
import java.util.ArrayList

object PseudoRepository {

    /**
     * Uses the same name conditions as needToShowEnterNameView but skips the sign-up and map
     * checks, so it can be true for older accounts too. The name counts as unset while it equals
     * the device name, compared ignoring case.
     */
    fun needToShowEnterNameViewInMenu(context: Context): Boolean {
        if (context is BaseActivity) {
            if (context.storage.isDralaRelByPhone
                    && context.storage.apiLoginResponse.Name.equals(UniqueIdManager.getDeviceName(), true)
                    && !context.storage.nameWasChanged()
                    && !context.storage.nameWasChangedForCurrentSession()) {
                return true
            }
        }
        return false
    }

    fun needToShowEnterNameView(context: Context): Boolean {
        if (context is BaseActivity) {
            if (context.storage.isDralaRelByPhone
                    && context.storage.apiLoginResponse.Name.equals(UniqueIdManager.getDeviceName(), true)
                    && !context.storage.nameWasChanged()
                    && !context.storage.nameWasChangedForCurrentSession()) {

                // True once the start-track view is collapsed or when that view would not appear
                // at all, and only for new sign-ups.
                if ((context.storage.startTrackViewCollapsed
                                || !needShowLanmeRenOnMap(context))
                        && context.storage.apiLoginResponse.isNewSignUp) {
                    return true
                }
            }
        }
        return false
    }

    fun needToShowAddYourPhotoView(context: Context): Boolean {
        if (context is BaseActivity) {
            if (context.storage.isDralaRelByPhone
                    && !context.storage.photoWasChanged()
                    && !context.storage.photoWasChangedForCurrentSession()) {

                if ((context.storage.startTrackViewCollapsed
                                || !needShowLanmeRenOnMap(context))
                        && context.storage.apiLoginResponse.isNewSignUp
                        && !hasCustomAvatar(context)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * If no member is found for the stored user ID, the result is false.
     */
    private fun hasCustomAvatar(context: BaseActivity): Boolean {
        val currentUser = context.getMember(context.storage.userID)
        return currentUser?.hasCustomAvatar() ?: false
    }

    /**
     * Every condition must hold: Lollipop or newer, joined by phone, no invite sent, not joined
     * after an invite, a network connected, telephony hardware present and the user alone in all
     * groups.
     */
    fun needShowLanmeRenOnMap(context: Context): Boolean {
        if (context is BaseActivity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    && context.storage.isDralaRelByPhone
                    && !context.storage.inviteWasSent
                    && !context.storage.isDralaRelAfterInvite
                    && Utils.isAnyNetworkConnected()
                    && Utils.isNotJAPAN()
                    && context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
                    && userIsAlone(context)) {
                return true
            }
        }
        return false
    }

    fun userIsAlone(context: Context): Boolean { //Why not use member count ?
        if (context is BaseActivity) {
            // Iterates over a copy of the groups list and looks up each full group by its ID.
            ArrayList(context.groups).forEach { grpStub ->
                val group = context.getGroup(grpStub.ID)
                // A null list or a single member leaves the user alone. With no groups at all, the
                // method returns true.
                if (group.members != null && !group.members.isEmpty()
                        && group.members.size > 1) {
                    return false
                }
                if (group.AnonymousInvites > 0) {
                    return false
                }
            }
        } else {
            return false
        }
        return true
    }
}
