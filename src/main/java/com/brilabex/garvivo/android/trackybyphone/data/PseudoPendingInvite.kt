package com.brilabex.garvivo.android.trackybyphone.data

/**
 * isAccepted is a var so the accepted state can change in place.
 */
data class PseudoPendingInvite (
        val position: Int,
        val groupCode: String?,
        val groupID: Long,
        val groupName: String,
        val inviterName: String,
        val avatarUrl: String,
        var isAccepted: Boolean
    )
