/*
 * Member request states, serialized by Gson as "0" and "1".
 */
package com.brilabex.garvivo.android.data.model

import com.google.gson.annotations.SerializedName

enum class MemberState {
    @SerializedName("0")
    REQUESTED,

    @SerializedName("1")
    CONFIRMED
}
