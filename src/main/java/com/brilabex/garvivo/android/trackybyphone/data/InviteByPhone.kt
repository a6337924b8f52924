/*
 * Immutable holder for an invite code, with an optional user name and user id.
 */
package com.brilabex.garvivo.android.trackybyphone.data

data class InviteByPhone (
        val code: String,
        val userName: String?,
        val userId: String?
    )
