/*
 * Holds a purchase token and two advertiser identifiers, which Gson serializes under the
 * snake_case keys given by SerializedName.
 */
package com.brilabex.garvivo.android.network.requests

import com.google.gson.annotations.SerializedName

/**
 * All three parameters are non-null Strings, so Kotlin callers must supply each value.
 */
class SendAnonymPurchase (
    @SerializedName("purchase_token")
    val purchaseToken: String,
    @SerializedName("appsflyer_id")
    val appsFlyerId: String,
    @SerializedName("fb_advertiser_id")
    val fbAdvertiserId: String
)
