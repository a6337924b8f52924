/*
 * Request body for a login or purchase call, serialised by Gson under the snake_case keys given in
 * each annotation. Only the user id and advertiser id are non-null in Kotlin; with Gson's default
 * settings, null fields are left out of the JSON.
 */
package com.brilabex.garvivo.android.network.requests

import com.google.gson.annotations.SerializedName

data class LoginPurchaseModel(
        @SerializedName("purchase_token") val purchaseToken: String?,
        @SerializedName("appsflyer_id") val appsFlyerId : String?,
        @SerializedName("user_id") val userId: String,
        @SerializedName("fb_advertiser_id") val fbAdvertiserId: String,
        @SerializedName("placement") val placement: String?,
        @SerializedName("push_id") val pushId: String?,
        @SerializedName("test_cohort") val testCohort: String?,
        @SerializedName("firebase_app_instance_id") val firebaseAppInstanceId: String?,
        @SerializedName("firebase_session_id") val firebaseSessionId: String?,
        @SerializedName("product_id") val productId: String?
)
