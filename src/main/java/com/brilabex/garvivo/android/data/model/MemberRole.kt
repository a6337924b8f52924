/*
 * Roles of a group member, which Gson reads and writes by the numeric names in their annotations.
 */
package com.brilabex.garvivo.android.data.model

import com.google.gson.annotations.SerializedName

enum class MemberRole {
    @SerializedName("-1")
    UNDEFINED,

    @SerializedName("0")
    CHILD,

    @SerializedName("1")
    PARENT,

    @SerializedName("2")
    ADMIN
}
