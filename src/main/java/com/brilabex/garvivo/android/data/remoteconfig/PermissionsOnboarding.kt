/*
 * Holds Gson-mapped on/off flags for an onboarding flow: an enabled flag plus eight more, each
 * read from its own JSON key, such as "reviews", "notifications" or "location_history".
 */
package com.brilabex.garvivo.android.data.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Snake_case keys map to camelCase names, and the key "weekly_location_summary_fake_door" fills
 * weeklyLocationSummary.
 */
data class PermissionsOnboarding(

    @SerializedName("enabled")
    val enabled: Boolean,

    @SerializedName("reviews")
    val reviews: Boolean,

    @SerializedName("notifications")
    val notifications: Boolean,

    @SerializedName("cross_platform")
    val crossPlatform: Boolean,

    @SerializedName("location_history")
    val locationHistory: Boolean,

    @SerializedName("privacyJoinCircle")
    val privacyJoinCircle: Boolean,

    @SerializedName("welcome_stay_close")
    val welcomeStayClose: Boolean,

    @SerializedName("weekly_location_summary_fake_door")
    val weeklyLocationSummary: Boolean,

    @SerializedName("result_preview")
    val resultPreview: Boolean
)
