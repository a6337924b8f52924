package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

/**
 * Adds GroupID to the UserLoginResponse fields; it stays 0 if the reply omits it.
 */
class FamilyJoinResponse : UserLoginResponse() {
    @SerializedName("GroupID")
    var groupId: Long = 0

    /** The name the join callbacks read. */
    val GroupID: Long get() = groupId
}
