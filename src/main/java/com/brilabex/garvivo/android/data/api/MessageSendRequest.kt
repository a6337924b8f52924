/*
 * Request body serialized as UserHash, GroupID, Content, Lat and Lng, pairing message text with a
 * coordinate pair for one group.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class MessageSendRequest : RequestBase {
    @SerializedName("UserHash")
    var UserHash: String? = null
    @SerializedName("GroupID")
    var groupId: Long = 0
    @SerializedName("Content")
    var Content: String? = null
    /**
     * Lat and Lng are Doubles defaulting to 0.0, not null, so a request built empty still carries
     * a position of 0.0, 0.0.
     */
    @SerializedName("Lat")
    var Lat = 0.0
    @SerializedName("Lng")
    var Lng = 0.0

    constructor()

    constructor(userHash: String?, groupID: Long, content: String?, lat: Double, lng: Double) {
        this.UserHash = userHash
        this.groupId = groupID
        this.Content = content
        this.Lat = lat
        this.Lng = lng
    }
}
