/*
 * Request body that Gson serializes under the snake_case keys given by each SerializedName
 * annotation, carrying purchase and attribution identifiers; only userId and fbAdvertiserId are
 * non-null.
 */
package com.brilabex.garvivo.android.network.requests

import com.google.gson.annotations.SerializedName

data class SendLoginPurchase(
    @SerializedName("purchase_token")
    val purchaseToken: String?,
    @SerializedName("appsflyer_id")
    val appsFlyerId: String?,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("fb_advertiser_id")
    val fbAdvertiserId: String,
    @SerializedName("placement")
    val placement: String?,
    @SerializedName("push_id")
    val pushId: String?,
    @SerializedName("test_cohort")
    val testCohort: String?
)
