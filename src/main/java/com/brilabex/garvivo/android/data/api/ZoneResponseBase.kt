/*
 * Shared shape of the zone add and remove responses: a zone list and a LastZones number, which
 * stay null and 0 when Gson finds no matching keys.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName
import com.brilabex.garvivo.android.data.model.Zone

abstract class ZoneResponseBase : ResponseBase() {
    @SerializedName("LastZones")
    @JvmField var LastZones: Long = 0

    @SerializedName("Zones")
    @JvmField var Zones: ArrayList<Zone>? = null
}
