/*
 * Sound and alert preferences read by Gson from the SoundsOn and Alert keys, both defaulting to
 * off.
 */
package com.brilabex.garvivo.android.data.model

import com.google.gson.annotations.SerializedName

data class UserSettings (
        @SerializedName("SoundsOn")
        var soundsOn: Boolean = false,

        @SerializedName("Alert")
        var alert: Boolean = false,
)
