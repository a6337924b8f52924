/*
 * Applies the backend's verdict on a Play purchase. Only a SubscribeResponse whose status isn't
 * ERROR has any effect. The purchase's first product id is looked up in
 * BillingManager.productDetails, and the product type picks the path. A one-time product is added
 * straight to premiumStateFlow. A subscription is put into BillingManager.purchases and then
 * published with publishPremiumState. Both paths save the expiry in milliseconds, and products
 * with no loaded details are skipped.
 */
package billing2

import analytics.events.Analytics
import api.ApiResponseListener
import app.ui.logBilling
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.SubscribeResponse
import kotlinx.coroutines.flow.update

/**
 * Updates persisted and in-memory premium purchase state after subscription checks.
 */
class PurchaseCheckCallback(val purchase: Purchase) : ApiResponseListener {
    /**
     * Any response other than a successful SubscribeResponse (a refused receipt comes back as one
     * with an error status) is only logged and leaves the stored and in-memory state unchanged.
     */
    override fun onResponse(request: RequestBase, response: ResponseBase) {
        logBilling("Check purchase on server Status : " + response.Status)
        response.let {
            if (it is SubscribeResponse && it.Status != ResponseBase.ResponseStatus.ERROR) {
                logBilling("Check purchase is successful. Expires = ${it.SubscriptionExpires} ")
                // Only the first product id of the purchase is used, and first() throws if the
                // purchase lists no products.
                val productId = purchase.products.first()

                // When the details for this product have not been loaded, nothing is saved or
                // published.
                BillingManager.productDetails[productId]?.let { productDetails ->
                    val prefs = BillingManager.preferences
                    if (productDetails.productType == BillingClient.ProductType.INAPP) {
                        // Any nonzero Upsell value sets the user property, whatever its sign or
                        // size.
                        if(it.Upsell != 0) Analytics.setUserProperty("upsell_done", "true")
                        BillingManager.premiumStateFlow.update { premiumState ->
                            premiumState.plus(purchase)
                        }
                        // The server sends the expiry in seconds, so it is multiplied by 1000 to
                        // store milliseconds; for example, 60 becomes 60000.
                        prefs.setSubscriptionExpires(it.SubscriptionExpires * 1000)
                    } else if (productDetails.productType == BillingClient.ProductType.SUBS) {
                        prefs.setSubscriptionExpires(it.SubscriptionExpires * 1000)
                        // The purchase is saved under its first product id before
                        // publishPremiumState is called.
                        BillingManager.purchases[purchase.products.first()] = purchase
                        BillingManager.publishPremiumState()
                    }
                }
            }
        }
    }

    /**
     * Nothing is needed once the request finishes.
     */
    override fun onFinished() = Unit
}
