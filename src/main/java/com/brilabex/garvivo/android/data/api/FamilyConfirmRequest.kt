/*
 * Request body naming a user hash and a group ID under the keys UserHash and GroupID.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class FamilyConfirmRequest(
        @field:SerializedName(value = "UserHash")
        var userHash: String? = null,
        @field:SerializedName(value = "GroupID")
        var groupId: Long = 0) : RequestBase()
