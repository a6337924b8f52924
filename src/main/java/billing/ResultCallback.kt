/*
 * Turns Google Play Billing callbacks and an RxJava Consumer into updates on the shared
 * BillingManager state, with the constructor's kind choosing the branch some callbacks take.
 * Product-details responses fill BillingManager.productDetails, and onPurchasesUpdated later reads
 * that map to send each purchase to subscription or in-app handling, so details must be cached
 * before purchases arrive for that routing to happen. Purchases in the PURCHASED state are also
 * reported to every registered analytics tracker, while a non-OK result only publishes its
 * response code on purchaseEvents. Query responses either reset premium state when empty or pass
 * each owned purchase to a handler picked by kind.
 */
package billing

import analytics.events.Analytics
import app.ui.logAnalytic
import app.ui.logBilling
import app.ui.logThrowable
import billing2.BillingManager
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsResult
import io.reactivex.functions.Consumer

/**
 * kind is a discriminator: accept treats 0 as the error path, onProductDetailsResponse tests 8 and
 * onQueryPurchasesResponse tests 10, and every other value takes the else branches.
 */
public class ResultCallback(val kind: Int) : Consumer<Any>, PurchasesUpdatedListener,
    ProductDetailsResponseListener, PurchasesResponseListener, AcknowledgePurchaseResponseListener {

    /**
     * With kind 0 the argument is cast to Throwable and logged, so any other value type throws
     * ClassCastException; every other kind casts to Boolean? and does nothing further.
     */
    public override fun accept(p1: Any) {
        when (this.kind) {
            0 -> {
                val t = p1 as Throwable
                logThrowable(t)
            }

            else -> {
                val b = p1 as Boolean?
            }
        }
    }

    public override fun onAcknowledgePurchaseResponse(p1: BillingResult) {
    }

    public override fun onProductDetailsResponse(p1: BillingResult, p2: QueryProductDetailsResult) {

        // Kind 8 and every other kind run the same steps: each detail is stored under its
        // productId, so a repeated id replaces the earlier entry, and then premiumStatus emits
        // true.
        when (this.kind) {
            8 -> {
                for (productDetail in p2.productDetailsList) {
                    BillingManager.productDetails.put(productDetail.productId, productDetail)
                }
                BillingManager.premiumStatus.onNext(true)
            }

            else -> {
                for (productDetail in p2.productDetailsList) {
                    BillingManager.productDetails.put(productDetail.productId, productDetail)
                }
                BillingManager.premiumStatus.onNext(true)
            }

        }
    }

    public override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {

        logBilling("Fetch Purchases responseCode = " + billingResult.responseCode)
        // Response code 0 is the billing library's OK; any other code skips both loops below and
        // goes only to purchaseEvents subscribers.
        if (billingResult.responseCode == 0) {
            if (list != null) {
                for (purchase in list) {
                    logBilling("Handle purchase: $purchase")
                    // The lookup uses only the first product id, and products.first() throws on an
                    // empty list; a purchase with no cached ProductDetails is neither handled as a
                    // subscription nor as an in-app purchase.
                    val productDetail = BillingManager.productDetails.get(purchase.products.first())
                    // "subs" is the billing library's subscription product type; any other cached
                    // type goes to handleInAppPurchase.
                    if (productDetail != null) if (productDetail.productType == "subs") {
                        BillingManager.handlePurchase(purchase)
                    } else {
                        BillingManager.handleInAppPurchase(purchase)
                    }
                }
            }

            if (list != null) {
                // This second pass over the same list keeps only PURCHASED entries, so a pending
                // purchase is handled above but is not reported to analytics.
                for (purchase in list.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
                    logBilling("onNewPurchase : $purchase")
                    BillingManager.sendPurchaseAnalytics(purchase)
                    var sku = purchase.products.first()!!
                    var orderId: kotlin.String? = purchase.orderId
                    var source = BillingManager.getAnalyticsSource(sku)
                    var event = "af_purchase"
                    var params = HashMap<kotlin.String, kotlin.String>()
                    params.put("sku", sku)
                    params.put("af_content_id", sku)
                    // A null order id or placement becomes an empty string, so every value in
                    // params is non-null.
                    params.put("order_id", orderId ?: "")
                    params.put("placement", source ?: "")
                    // Forward the purchase event to every registered analytics tracker
                    for (tracker in Analytics.trackers.map.values) {
                        tracker.logEventWithProperties(event, params)
                        logAnalytic("%s, %s", "[$tracker] : af_purchase", params.toString())
                    }
                }
            }
        } else {
            BillingManager.purchaseEvents.onNext(billingResult.responseCode)
        }

    }

    public override fun onQueryPurchasesResponse(billingResult: BillingResult, list: MutableList<Purchase>) {
        // Kind 10 hands each owned purchase to handlePurchase, and every other kind hands it to
        // handleInAppPurchase; a non-OK response changes nothing in either branch.
        when (this.kind) {
            10 -> {
                if (billingResult.responseCode == 0) {
                    if (list.isEmpty()) {
                        // An empty successful result means nothing is owned, so cached purchases
                        // are cleared and premium state is published again.
                        BillingManager.purchases.clear()
                        BillingManager.publishPremiumState()
                    } else {
                        for (purchase in list) {
                            BillingManager.handlePurchase(purchase)
                        }
                    }
                }
            }

            else -> {
                if (billingResult.responseCode == 0) {
                    if (list.isEmpty()) {
                        // In this branch an empty result resets premiumStateFlow to an empty list,
                        // and BillingManager.purchases is left as it was.
                        BillingManager.premiumStateFlow.value = emptyList()
                    } else {
                        for (purchase in list) {
                            BillingManager.handleInAppPurchase(purchase)
                        }
                    }
                }
            }
        }
    }
}
