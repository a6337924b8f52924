/*
 * Request body with user hash, group name, group ID and code; groupId is sent as zero when not
 * given, and the strings may be null.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class FamilyCreateRequest(
        @field:SerializedName(value = "UserHash")
        var userHash: String? = null,
        @field:SerializedName(value = "Name")
        var name: String? = null,
        @field:SerializedName(value = "GroupID")
        var groupId: Long = 0,
        @field:SerializedName(value = "Code")
        var code: String? = null) : RequestBase()
