/*
 * Per-group sync reply holding optional lists of located members, zones and family members, an
 * AnonymousInvites count, and three Long markers under the keys that SyncRequest sends.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.data.model.Zone
import java.util.ArrayList

class SyncResponse : ResponseBase() {

    /**
     * Each list stays null when its key is missing from the JSON.
     */
    @SerializedName("FamilyLoc")
    var familyLoc: ArrayList<Member>? = null

    @SerializedName("Zones")
    var zones: ArrayList<Zone>? = null

    @SerializedName("FamilyMembers")
    var familyMembers: ArrayList<Member>? = null

    @SerializedName("AnonymousInvites")
    var anonymousInvites = 0

    @SerializedName("LastFamilyLoc")
    var lastFamilyLoc: Long = 0

    @SerializedName("LastZones")
    var lastZones: Long = 0

    @SerializedName("LastFamilyMembers")
    var lastFamilyMembers: Long = 0
}
