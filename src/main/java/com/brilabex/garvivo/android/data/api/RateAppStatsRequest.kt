/*
 * Gson request body for rate-app statistics: the user hash, the Trigger and Result strings, and
 * four Int counters, each under a capitalised JSON key.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class RateAppStatsRequest() : RequestBase() {

    @SerializedName("UserHash")
    var userHash: String? = null

    @SerializedName("Trigger")
    var trigger: String? = null

    /**
     * The Int fields start at 0, so a request built with the empty constructor sends zeros rather
     * than leaving these keys out.
     */
    @SerializedName("Pool")
    var pool = 0

    @SerializedName("EventCount")
    var eventCount = 0

    @SerializedName("AccessCount")
    var accessCount = 0

    @SerializedName("DaysCount")
    var daysCount = 0

    @SerializedName("Result")
    var result: String? = null

    /**
     * Copies all seven arguments as given, without any range check on the counters.
     */
    constructor(
        userHash: String?,
        trigger: String?,
        pool: Int,
        eventCount: Int,
        accessCount: Int,
        daysCount: Int,
        result: String?
    ) : this() {
        this.userHash = userHash
        this.trigger = trigger
        this.pool = pool
        this.eventCount = eventCount
        this.accessCount = accessCount
        this.daysCount = daysCount
        this.result = result
    }
}
