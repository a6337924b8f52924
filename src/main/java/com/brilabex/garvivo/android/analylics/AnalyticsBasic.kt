package com.brilabex.garvivo.android.analylics

/** An analytics service the older code reports to: the user id, events with or without values, and its own id. */
interface AnalyticsBasic {
    fun initUserId(userId: String)

    fun sendEvent(event: String)

    fun sendEvent(event: String, map: MutableMap<String, String>)

    fun getAnalyticsId(): String
}
