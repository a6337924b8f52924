/*
 * An airport record is filled by Gson from JSON keys spelled exactly like the capitalized fields.
 * Missing text fields stay null, while the coordinates default to 0.0 and Modified defaults to 0.
 */
package com.brilabex.garvivo.android.data.model

import com.google.gson.annotations.SerializedName

data class Airport(
        @SerializedName("Code")
        var Code: String? = null,
        @SerializedName("Name")
        var Name: String? = null,
        @SerializedName("City")
        var City: String? = null,
        @SerializedName("Lat")
        var Lat: Double = 0.toDouble(),
        @SerializedName("Lng")
        var Lng: Double = 0.toDouble(),
        @SerializedName("Timezone")
        var Timezone: String? = null,
        @SerializedName("Modified")
        var Modified: Long = 0
)
