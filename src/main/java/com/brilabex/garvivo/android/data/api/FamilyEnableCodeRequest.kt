/*
 * Request body serialized by Gson under the keys UserHash, GroupID and Enable; when built with the
 * empty constructor, the hash is null, the group ID 0 and the flag false.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class FamilyEnableCodeRequest : RequestBase {
    @SerializedName("UserHash")
    var UserHash: String? = null
    @SerializedName("GroupID")
    var groupId: Long = 0
    // true = enable code
    // false = disable code
    @SerializedName("Enable")
    var isEnable = false

    constructor()

    constructor(userHash: String?, groupID: Long, enable: Boolean) {
        this.UserHash = userHash
        this.groupId = groupID
        this.isEnable = enable
    }
}
