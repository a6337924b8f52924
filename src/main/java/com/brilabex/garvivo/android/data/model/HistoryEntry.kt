/*
 * Timestamped history record with a type, position and address, read by Gson under capitalised
 * field names.
 */
package com.brilabex.garvivo.android.data.model

import com.google.gson.annotations.SerializedName

data class HistoryEntry(
    @SerializedName("Type") var type: HistoryType? = null,
    @SerializedName("Lat") var lat: Double = 0.0,
    @SerializedName("Lng") var lng: Double = 0.0,
    @SerializedName("Time") var time: Long = 0,
    @SerializedName("Address") var address: String? = null,
    @SerializedName("Origin") var origin: String? = null
) {
    /**
     * Only time is compared, so two entries with the same time are equal even when their type or
     * position differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistoryEntry) return false
        return time == other.time
    }

    override fun hashCode(): Int {
        return time.hashCode()
    }

    override fun toString(): String {
        return "HistoryEntry{" +
                "Type=" + type +
                ", Lat=" + lat +
                ", Lng=" + lng +
                ", Time=" + time +
                ", Address='" + address + '\'' +
                ", Origin='" + origin + '\'' +
                '}'
    }

    /**
     * Gson reads and writes each constant by its annotated string, so the JSON holds "0" to "8"
     * instead of the constant names.
     */
    enum class HistoryType {
        @SerializedName("0") LOCATION,
        @SerializedName("1") CHECK_IN,
        @SerializedName("2") ALERT,
        @SerializedName("3") UNUSED,
        @SerializedName("4") ENTER_SAFE,
        @SerializedName("5") LEAVE_SAFE,
        @SerializedName("6") ENTER_UNSAFE,
        @SerializedName("7") LEAVE_UNSAFE,
        @SerializedName("8") LOCATION_CHANGE
    }
}
