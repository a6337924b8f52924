// Stand-in for Play Billing's Kotlin extensions (com.android.billingclient:billing-ktx): consume as a suspend call.
package com.android.billingclient.api

data class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult =
    ConsumeResult(consume(params), params.purchaseToken)
