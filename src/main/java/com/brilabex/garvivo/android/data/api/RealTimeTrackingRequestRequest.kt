/*
 * Gson request body naming a group and a member for real-time tracking, with an Int message code
 * and the user hash.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class RealTimeTrackingRequestRequest() : RequestBase() {

    @SerializedName("UserHash")
    var userHash: String? = null

    @SerializedName("GroupID")
    var groupId: Long = 0

    /**
     * Declared Any?, so Gson writes it using the runtime type of whatever value is stored.
     */
    @SerializedName("MemberID")
    var memberId: Any? = null

    @SerializedName("Message")
    var message = 0

    constructor(userHash: String?, groupId: Long, memberId: Any?, message: Int) : this() {
        this.userHash = userHash
        this.groupId = groupId
        this.memberId = memberId
        this.message = message
    }
}
