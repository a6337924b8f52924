/*
 * Subscription reply that adds an expiry timestamp and an Int Upsell value to the inherited status
 * fields.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class SubscribeResponse : ResponseBase() {

    @SerializedName("SubscriptionExpires")
    @JvmField var SubscriptionExpires: Long = 0
    fun getSubscriptionExpires(): Long = SubscriptionExpires

    @SerializedName("Upsell")
    var Upsell = 0
}
