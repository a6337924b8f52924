/*
 * Receives Play Billing callbacks and feeds their results into the shared state of BillingManager.
 * Product details are stored in detailsBySku by product id, and then readySubject is signalled.
 * Purchase updates are routed by the type of their first product to handlePurchase or
 * handleInAppPurchase, and purchased ones are also reported and sent to every analytics tracker as
 * "af_purchase". For query responses, kind chooses between the subscription path and the in-app
 * path. The companion object holds static accessors for Insets edges and casts to platform types.
 */
package app.callbacks

import android.app.ApplicationExitInfo
import android.graphics.Insets
import android.window.OnBackInvokedDispatcher

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsResult
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import analytics.events.Analytics
import analytics.events.AnalyticsTracker
import app.billing.BillingManager
import debuglog.DebugLogger

import java.util.ArrayList
import java.util.HashMap

// One class serves many callback roles; kind selects the behaviour of each instance.
class MultiListener(val kind: Int) : SuccessContinuation<Any?, Any?>, PurchasesUpdatedListener, ProductDetailsResponseListener, PurchasesResponseListener, AcknowledgePurchaseResponseListener {

    /**
     * The source argument is dropped, so an instance's behaviour depends only on kind.
     */
    constructor(source: Any?, kind: Int) : this(kind)

    /**
     * Completes at once with a null result, so the input value never reaches the next step.
     */
    override fun then(p0: Any?): Task<Any?> {
        return Tasks.forResult<Any?>(null)
    }

    override fun onAcknowledgePurchaseResponse(p0: BillingResult) {

    }

    override fun onProductDetailsResponse(p0: BillingResult, p1: QueryProductDetailsResult) {
        // For kind 13 and any other kind, each product is stored under its productId, replacing
        // any earlier entry for the same id, and then true is emitted so listeners know details
        // are available.
        when (kind) {
            13 -> {
                p1.productDetailsList.forEach {
                    BillingManager.detailsBySku[it.productId] = it
                }
                BillingManager.readySubject.onNext(true)
            }
            else -> {
                p1.productDetailsList.forEach {
                    BillingManager.detailsBySku[it.productId] = it
                }
                BillingManager.readySubject.onNext(true)
            }
        }
    }

    override fun onPurchasesUpdated(p0: BillingResult, p1: List<Purchase>?) {
        DebugLogger.logPurchases(android.support.v4.media.a_2.e(p0.responseCode, "Fetch Purchases responseCode = "))
        // With a non-OK response code, purchases are neither routed nor reported, and a null list
        // does nothing.
        if (p0.responseCode == BillingClient.BillingResponseCode.OK) {
            // Routing looks at only the first product of each purchase, and a purchase whose
            // details are not yet in detailsBySku is skipped here. Product details therefore need
            // to be loaded before updates arrive.
            p1?.forEach { purchase ->
                BillingManager.detailsBySku[purchase.products.first()]?.let { details ->
                    if (details.productType == BillingClient.ProductType.SUBS) {
                        BillingManager.handlePurchase(purchase)
                    } else {
                        BillingManager.handleInAppPurchase(purchase)
                    }
                }
            }
            // This filter does not depend on detailsBySku, so a purchase skipped during routing is
            // still reported here if its state is PURCHASED. Pending purchases are routed but not
            // reported.
            p1?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }?.forEach { purchase ->
                DebugLogger.logPurchases("[FL] onNewPurchase : $purchase")
                BillingManager.reportPurchase(purchase)
                val sku: String = purchase.products.first()
                val orderId = purchase.orderId
                val placement = BillingManager.getAnalyticsSource(sku)
                val eventValues: MutableMap<String, String> = HashMap()
                eventValues["sku"] = sku
                eventValues["af_content_id"] = sku
                // A null orderId or placement becomes an empty string, so every map value is a
                // non-null String.
                eventValues["order_id"] = orderId ?: ""
                eventValues["placement"] = placement ?: ""
                val tracker = Analytics.trackers
                val sinks = tracker.map.values.iterator()
                while (sinks.hasNext()) {
                    val sink = sinks.next() as AnalyticsTracker
                    // Each sink gets its own HashMap copy, so a sink that keeps or changes its map
                    // cannot affect the map sent to other sinks.
                    sink.logEventWithProperties("af_purchase", HashMap(eventValues))
                    sink.toString()
                    eventValues.toString()
                    DebugLogger.logAnalytic("%s, %s", "[$sink] : af_purchase", eventValues.toString())
                }
            }
        }
    }

    override fun onQueryPurchasesResponse(p0: BillingResult, p1: List<Purchase>) {
        // Kind 15 is the subscription path and any other kind is the in-app path. For example,
        // with kind 15, an OK code and an empty list, purchasesBySku is cleared and
        // notifyDataChanged is called. With another kind, purchasesFlow is set to a new empty list
        // instead.
        when (this.kind) {
            15 -> {
                if (p0.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (p1.isEmpty()) {
                        BillingManager.purchasesBySku.clear()
                        BillingManager.notifyDataChanged()
                    } else {
                        p1.forEach(BillingManager::handlePurchase)
                    }
                }
            }
            else -> {
                if (p0.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (p1.isEmpty()) {
                        BillingManager.purchasesFlow.value = ArrayList()
                    } else {
                        p1.forEach(BillingManager::handleInAppPurchase)
                    }
                }
            }
        }

    }

    /**
     * The casts return null for a null argument and throw ClassCastException for a non-null object
     * of another type.
     */
    companion object {
        @JvmStatic
        fun getLeftInset(obj: Insets) = obj.left

        @JvmStatic
        fun getTopInset(obj: Insets) = obj.top

        @JvmStatic
        fun getRightInset(obj: Insets) = obj.right

        @JvmStatic
        fun getBottomInset(obj: Insets) = obj.bottom

        @JvmStatic
        fun castToExitInfo(obj: Any?) = obj as ApplicationExitInfo?

        @JvmStatic
        fun castToBackDispatcher(obj: Any?) = obj as OnBackInvokedDispatcher?
    }
}
