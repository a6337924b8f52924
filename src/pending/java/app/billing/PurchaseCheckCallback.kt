/*
 * Reacts to the server's answer for a single purchase check. It always logs the status, but only a
 * SubscribeResponse changes state. The product type in the cached details for the purchase's first
 * product decides the path. An in-app product is appended to the purchases flow; a subscription is
 * stored in the per-SKU map and premium listeners are notified. Both paths store the expiration.
 */
package app.billing

import api.ErrorHandler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.SubscribeResponse
import debuglog.DebugLogger
import kotlinx.coroutines.flow.update
import logging.Log
import tracking.UserProperties

class PurchaseCheckCallback(val purchase: Purchase) : ErrorHandler {

    override fun onPurchaseChecked(
        request: RequestBase,
        response: ResponseBase
    ) {
        Log.info("[FL] Check purchase on server Status : ${response.Status}")
        if (response is SubscribeResponse) {
            val preferences = BillingRepository.preferences
            DebugLogger.logPurchases("[FL] Check purchase is successful. Expires = ${response.SubscriptionExpires} ")
            val purchase = this.purchase
            // first() throws if the purchase lists no products.
            val productId = purchase.products.first()
            val productDetails = BillingRepository.detailsBySku[productId]
            // Null details match neither branch, so a product missing from detailsBySku changes
            // nothing.
            if (productDetails?.productType == BillingClient.ProductType.INAPP) {
                if (response.Upsell != 0) {
                    UserProperties.setProperty("upsell_done", "true")
                }
                // Each successful check appends to a new list, so the same purchase checked twice
                // appears twice.
                BillingRepository.purchasesFlow.update { list -> list + purchase }
                // Stores the reply multiplied by 1000 as a Long; for example, 1,700,000 becomes
                // 1,700,000,000.
                preferences.setSubscriptionExpiration(response.SubscriptionExpires * 1000L)
            } else if (productDetails?.productType == BillingClient.ProductType.SUBS) {
                preferences.setSubscriptionExpiration(response.SubscriptionExpires * 1000L)
                // Replaces any earlier purchase kept under the same first product id, before
                // listeners are notified.
                BillingRepository.purchasesBySku[purchase.products.first()] = purchase
                BillingRepository.notifyPremiumChanged()
            }
        }
    }

    /**
     * Intentionally empty; all of the work happens in onPurchaseChecked.
     */
    override fun onDone() {
    }
}
