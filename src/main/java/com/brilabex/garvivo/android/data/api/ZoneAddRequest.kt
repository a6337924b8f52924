/*
 * Gson request body that describes one zone: its centre point, radius, type, image, member user
 * IDs and enter/leave alert flags, plus GroupID, UserHash and OldZoneName. Each constructor
 * parameter only seeds the property of the same name, so callers can pass named arguments or set
 * properties later. The non-null numeric and boolean fields always appear in the JSON, so an
 * omitted GroupID, ZoneLat, ZoneLng or ZoneRadius is sent as 0.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName
import com.brilabex.garvivo.android.data.model.Zone

class ZoneAddRequest(
    UserHash: String? = null,
    GroupID: Long = 0,
    ZoneName: String? = null,
    ZoneLat: Double = 0.0,
    ZoneLng: Double = 0.0,
    ZoneRadius: Int = 0,
    ZoneType: Zone.ZoneType? = null,
    ZoneImage: String? = null,
    ZoneUserIDs: ArrayList<Long>? = null,
    ZoneAlertOnEnter: Boolean = false,
    ZoneAlertOnLeave: Boolean = false,
    OldZoneName: String? = null
) :
    RequestBase() {
    @SerializedName("UserHash")
    var UserHash: String? = UserHash

    /**
     * JvmName gives Java callers getGroupId/setGroupId, while the JSON key stays GroupID.
     */
    @SerializedName("GroupID")
    @get:JvmName("getGroupId")
    @set:JvmName("setGroupId")
    var GroupID: Long = GroupID

    @SerializedName("ZoneName")
    var ZoneName: String? = ZoneName

    @SerializedName("ZoneLat")
    var ZoneLat: Double = ZoneLat

    @SerializedName("ZoneLng")
    var ZoneLng: Double = ZoneLng

    @SerializedName("ZoneRadius")
    var ZoneRadius: Int = ZoneRadius

    @SerializedName("ZoneType")
    var ZoneType: Zone.ZoneType? = ZoneType

    @SerializedName("ZoneImage")
    var ZoneImage: String? = ZoneImage

    @SerializedName("ZoneUserIDs")
    var ZoneUserIDs: ArrayList<Long>? = ZoneUserIDs

    /**
     * Java sees isZoneAlertOnEnter rather than getZoneAlertOnEnter; the leave flag below follows
     * the same pattern.
     */
    @SerializedName("ZoneAlertOnEnter")
    @get:JvmName("isZoneAlertOnEnter")
    var ZoneAlertOnEnter: Boolean = ZoneAlertOnEnter

    @SerializedName("ZoneAlertOnLeave")
    @get:JvmName("isZoneAlertOnLeave")
    var ZoneAlertOnLeave: Boolean = ZoneAlertOnLeave

    @SerializedName("OldZoneName")
    var OldZoneName: String? = OldZoneName
}
