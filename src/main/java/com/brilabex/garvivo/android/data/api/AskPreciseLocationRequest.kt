/*
 * Request body that Gson writes under the keys UserHash, UserID and UserName; userId is sent as
 * zero when not set.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class AskPreciseLocationRequest(
        @field:SerializedName(value = "UserHash")
        var userHash: String? = null,
        @field:SerializedName(value = "UserID")
        var userId: Long = 0,
        @field:SerializedName(value = "UserName")
        var userName: String? = null
) : RequestBase()
