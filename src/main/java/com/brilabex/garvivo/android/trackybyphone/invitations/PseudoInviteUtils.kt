package com.brilabex.garvivo.android.trackybyphone.invitations

import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.common.model.PseudoInvite

object PseudoInviteUtils {

    // Keeps only invites to groups the user is not a member of yet
    fun getPseudoInvites(invites: ArrayList<PseudoInvite>?): List<PseudoInvite> {
        // Null or empty input returns early without reading storage.
        if (invites.isNullOrEmpty()) return emptyList()
        val groups = App.getInstance().storage.apiLoginResponse.Groups
        val groupIds = groups.map { it.ID }

        // Matching is by group ID, and the original order is kept.
        return invites.filter { !groupIds.contains(it.GroupID) }
    }
}
