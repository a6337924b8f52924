/*
 * Zone describes a named circular map area: a centre (Lat, Lng), a Radius, a safety flag and kind,
 * an image, the user IDs it applies to, and whether to alert on entry or exit. Gson reads and
 * writes it using the capitalised JSON keys. Callers can change any field through the public
 * fields or the getters and setters. Equality and hashing ignore everything except the identity
 * fields, so an edited zone still matches its earlier copy in sets and maps.
 */
package com.brilabex.garvivo.android.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so a no-argument constructor exists, and any key
 * missing from the JSON keeps the default shown here.
 */
data class Zone(
    @SerializedName("Name")
    @JvmField var Name: String = "",
    @SerializedName("Lat")
    @JvmField var Lat: Double = 0.0,
    @SerializedName("Lng")
    @JvmField var Lng: Double = 0.0,
    @SerializedName("Radius")
    @JvmField var Radius: Int = 0,
    @SerializedName("IsSafe")
    @JvmField var IsSafe: Boolean = false,
    @SerializedName("Type")
    @JvmField var Type: ZoneType? = null,
    @SerializedName("ImageUrl")
    @JvmField var ImageUrl: String? = null,
    @SerializedName("ImageUpdated")
    @JvmField var ImageUpdated: Long = 0L,
    @SerializedName("UserIDs")
    @JvmField var UserIDs: ArrayList<Long> = ArrayList<Long>(),
    @SerializedName("AlertOnEnter")
    @JvmField var AlertOnEnter: Boolean = false,
    @SerializedName("AlertOnLeave")
    @JvmField var AlertOnLeave: Boolean = false,
) {

    /**
     * The lowercase JSON names are the same strings that getEnum accepts, so serialized values and
     * getEnum stay in step.
     */
    enum class ZoneType {
        @SerializedName("safe")
        SAFE,

        @SerializedName("unsafe")
        UNSAFE,

        @SerializedName("onetime")
        ONE_TIME,

        @SerializedName("challenge")
        CHALLENGE;

        companion object {
            @JvmStatic
            fun getEnum(type: String?): ZoneType? {
                return when (type) {
                    "safe" -> SAFE
                    "unsafe" -> UNSAFE
                    "onetime" -> ONE_TIME
                    "challenge" -> CHALLENGE
                    else -> null
                }
            }
        }
    }

    fun getImageUpdated(): Long = ImageUpdated

    fun getImageUrl(): String? = ImageUrl

    fun getLat(): Double = Lat

    fun getLng(): Double = Lng

    fun getName(): String = Name

    fun getRadius(): Int = Radius

    fun getType(): ZoneType? = Type

    fun getUserIDs(): ArrayList<Long> = UserIDs

    fun isAlertOnEnter(): Boolean = AlertOnEnter

    fun isAlertOnLeave(): Boolean = AlertOnLeave

    fun isSafe(): Boolean = IsSafe

    fun setAlertOnEnter(alertOnEnter: Boolean) {
        AlertOnEnter = alertOnEnter
    }

    fun setAlertOnLeave(alertOnLeave: Boolean) {
        AlertOnLeave = alertOnLeave
    }

    fun setImageUpdated(imageUpdated: Long) {
        ImageUpdated = imageUpdated
    }

    fun setImageUrl(imageUrl: String?) {
        ImageUrl = imageUrl
    }

    fun setLat(lat: Double) {
        Lat = lat
    }

    fun setLng(lng: Double) {
        Lng = lng
    }

    fun setName(name: String) {
        Name = name
    }

    fun setRadius(radius: Int) {
        Radius = radius
    }

    fun setSafe(safe: Boolean) {
        IsSafe = safe
    }

    fun setType(type: ZoneType?) {
        Type = type
    }

    /**
     * The list passed in is stored as the same reference, so later changes to it by the caller
     * show up in this zone.
     */
    fun setUserIDs(userIDs: ArrayList<Long>) {
        UserIDs = userIDs
    }

    /**
     * Two zones are equal when Name and Type match, even if their coordinates, radius or users
     * differ. Two zones with null Type and the same name are also equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Zone) return false
        return Name == other.Name &&
                Type == other.Type
    }

    /**
     * Only Name is hashed. This agrees with equals because equal zones share a Name. Zones that
     * differ only by Type get the same hash.
     */
    override fun hashCode(): Int {
        return Name.hashCode()
    }

    /**
     * The output leaves out the safety flag, image, user IDs and alert settings.
     */
    override fun toString(): String {
        return "Zone $Name {" +
                "type=$Type" +
                ", lat=$Lat" +
                ", lng=$Lng" +
                ", radius=$Radius}"
    }
}
