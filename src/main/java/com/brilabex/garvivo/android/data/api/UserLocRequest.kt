/*
 * Sends one location report under Gson keys. It holds the position, accuracy, time, address,
 * battery level and origin, the IDs in RequestedBy, a final flag, a status and an optional list of
 * earlier fixes. The full constructor turns a LongArray of requesters into the boxed list that
 * Gson writes. History entries use the nested HistoryEntry class, not the model class that
 * UserHistoryResponse returns.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class UserLocRequest : RequestBase {
    @SerializedName("UserHash")
    var userHash: String? = null

    @SerializedName("Lat")
    var lat: Double = 0.0

    @SerializedName("Lng")
    var lng: Double = 0.0

    @SerializedName("Updated")
    var updated: Long = 0

    @SerializedName("Accuracy")
    var accuracy: Int = 0

    @SerializedName("Address")
    var address: String? = null

    /**
     * Nullable so that an unknown battery level stays null. With default Gson settings, null
     * fields are left out of the JSON.
     */
    @SerializedName("BatteryLevel")
    var batteryLevel: Double? = null

    @SerializedName("Origin")
    var origin: String? = null

    @SerializedName("RequestedBy")
    var requestedBy: ArrayList<Long>? = null

    /**
     * The JvmName annotations make Java see getIsFinal and setIsFinal instead of Kotlin's default
     * isFinal and setFinal.
     */
    @SerializedName("IsFinal")
    @get:JvmName("getIsFinal")
    @set:JvmName("setIsFinal")
    var isFinal: Boolean? = null

    @SerializedName("Status")
    var status: Int = 0

    /**
     * The element type resolves to the nested HistoryEntry declared below.
     */
    @SerializedName("History")
    var history: ArrayList<HistoryEntry>? = null

    constructor()

    constructor(
        userHash: String?, lat: Double, lng: Double, updated: Long,
        accuracy: Int, address: String?, batteryLevel: Double?,
        origin: String?, requestedBy: LongArray?, isFinal: Boolean?,
        status: Int, history: ArrayList<HistoryEntry>?
    ) {
        this.userHash = userHash
        this.lat = lat
        this.lng = lng
        this.updated = updated
        this.accuracy = accuracy
        this.address = address
        this.batteryLevel = batteryLevel
        this.origin = origin
        // A null array leaves requestedBy null, while an empty array gives an empty list. Each
        // long is boxed into the list in array order.
        if (requestedBy != null) {
            this.requestedBy = ArrayList(requestedBy.size)
            for (value in requestedBy) {
                this.requestedBy?.add(value)
            }
        }
        this.isFinal = isFinal
        this.status = status
        this.history = history
    }

    /**
     * One earlier fix sent inside a location report, with its own position, accuracy, timestamp,
     * address and origin.
     */
    class HistoryEntry {
        @SerializedName("Lat")
        var lat: Double = 0.0

        @SerializedName("Lng")
        var lng: Double = 0.0

        @SerializedName("Accuracy")
        var accuracy: Int = 0

        @SerializedName("Updated")
        var updated: Long = 0

        @SerializedName("Address")
        var address: String? = null

        @SerializedName("Origin")
        var origin: String? = null

        constructor()

        constructor(
            lat: Double, lng: Double, accuracy: Int,
            updated: Long, address: String?, origin: String?
        ) {
            this.lat = lat
            this.lng = lng
            this.accuracy = accuracy
            this.updated = updated
            this.address = address
            this.origin = origin
        }
    }
}
