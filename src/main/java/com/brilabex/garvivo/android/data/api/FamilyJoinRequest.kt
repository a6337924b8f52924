/*
 * Request body serialized as UserHash and Code; unlike every other family request here, it carries
 * a code rather than a group ID.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class FamilyJoinRequest : RequestBase {
    @SerializedName("UserHash")
    var UserHash: String? = null
    @SerializedName("Code")
    var Code: String? = null

    constructor()

    constructor(userHash: String?, code: String?) {
        this.UserHash = userHash
        this.Code = code
    }
}
