/*
 * Keeps one invite in memory for the whole process; hasInvite reports whether one is set.
 */
package com.brilabex.garvivo.android.trackybyphone.repository

import com.brilabex.garvivo.android.trackybyphone.data.InviteByPhone

object InviteByPhoneRepository {
    var inviteByPhone: InviteByPhone? = null

    fun hasInvite(): Boolean = inviteByPhone != null
}
