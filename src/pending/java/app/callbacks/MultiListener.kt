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
import com.facebook.internal.FeatureManager
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.brilabex.garvivo.android.utils.EventType
import com.brilabex.garvivo.android.utils.Logging

import advertising.AdvertisingState
import analytics.Analytics
import analytics.AnalyticsSink
import arch.AsyncListener
import app.billing.BillingManager
import container.ContainerExtractor
import container.Item
import elementary.ElementaryExtractor
import events.LoadEvent
import events.StateObserver
import extractor.ExtractorProvider
import extractor.StreamExtractor
import functions.Results
import app.background.GroupManager
import instrumentation.Instrumentation
import debuglog.DebugLogger
import media.Listener
import reactive.Callback
import requests.Request
import requests.Response
import streaming.BlockExtractor
import streaming.ChunkExtractor
import streaming.FrameExtractor
import streaming.PacketExtractor
import transforms.Transformer

import java.util.ArrayList
import java.util.HashMap

// One class serves many callback roles; kind selects the behaviour of each instance.
class MultiListener(val kind: Int) : AsyncListener, Transformer, ExtractorProvider, SuccessContinuation<Any?, Any?>, PurchasesUpdatedListener, ProductDetailsResponseListener, PurchasesResponseListener, AcknowledgePurchaseResponseListener, StateObserver, Listener, Callback, FeatureManager.Callback {

    /**
     * Only kind is kept; source is accepted and then discarded.
     */
    constructor(source: Any?, kind: Int) : this(kind)

    /**
     * A non-null argument of the wrong type throws ClassCastException, and null always passes the
     * cast. Kind 0 returns null, kind 1 returns Results.DEFAULT_RESULT, and every other kind
     * returns the item unchanged.
     */
    override fun transform(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                p0 as List<*>?
                null
            }
            1 -> {
                p0 as Void?
                Results.DEFAULT_RESULT
            }
            else -> {
                val item = p0 as Item?
                val flags = ContainerExtractor.defaultFlags
                item
            }
        }
    }

    override fun onFailure(p0: Exception) {
    }

    /**
     * Kind 4 expects a Request and every other kind expects a Response. Both complete at once with
     * a null result, so the input value never reaches the next step.
     */
    override fun then(p0: Any?): Task<Any?> {
        return when (kind) {
            4 -> {
                p0 as Request?
                Tasks.forResult<Any?>(null)
            }
            else -> {
                p0 as Response?
                Tasks.forResult<Any?>(null)
            }
        }
    }

    /**
     * Each call builds a new one-element array holding a fresh extractor. Kinds not listed fall
     * back to PacketExtractor.
     */
    override fun createExtractors(): Array<StreamExtractor> {
        return when (kind) {
            3 -> arrayOf<StreamExtractor>(ContainerExtractor())
            23 -> arrayOf<StreamExtractor>(ElementaryExtractor())
            26 -> arrayOf<StreamExtractor>(BlockExtractor())
            27 -> arrayOf<StreamExtractor>(ChunkExtractor())
            28 -> arrayOf<StreamExtractor>(FrameExtractor())
            else -> arrayOf<StreamExtractor>(PacketExtractor())
        }
    }

    override fun onStateChanged(p0: LoadEvent) {
    }

    override fun onAcknowledgePurchaseResponse(p0: BillingResult) {

    }

    /**
     * Copies p0 into AdvertisingState.featureEnabled. The write is skipped while Instrumentation
     * reports the class as crashing, and any throwable is reported instead of being rethrown.
     */
    override fun onCompleted(p0: Boolean) {
        if (p0) {
            if (!Instrumentation.isCrashing(AdvertisingState::class.java)) {
                try {
                    AdvertisingState.featureEnabled.set(true)
                } catch (th: Throwable) {
                    Instrumentation.reportFailure(AdvertisingState::class.java, th)
                }
            }
        } else {
            if (!Instrumentation.isCrashing(AdvertisingState::class.java)) {
                try {
                    AdvertisingState.featureEnabled.set(false)
                } catch (th2: Throwable) {
                    Instrumentation.reportFailure(AdvertisingState::class.java, th2)
                }
            }
        }
    }

    /**
     * Both branches do the same thing, and the result code in p0 is not checked. A later entry
     * with the same productId replaces an earlier one. Readiness is signalled with true even when
     * the list is empty.
     */
    override fun onProductDetailsResponse(p0: BillingResult, p1: QueryProductDetailsResult) {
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

    /**
     * first() throws NoSuchElementException if a purchase lists no products. A purchase whose
     * first product has no cached details is not routed here.
     */
    override fun onPurchasesUpdated(p0: BillingResult, p1: List<Purchase>?) {
        DebugLogger.logPurchases(android.support.v4.media.a_2.e(p0.responseCode, "Fetch Purchases responseCode = "))
        if (p0.responseCode == BillingClient.BillingResponseCode.OK) {
            p1?.forEach { purchase ->
                BillingManager.detailsBySku[purchase.products.first()]?.let { details ->
                    if (details.productType == BillingClient.ProductType.SUBS) {
                        BillingManager.handlePurchase(purchase)
                    } else {
                        BillingManager.handleInAppPurchase(purchase)
                    }
                }
            }
            // Only PURCHASED entries are reported and logged. Purchases in other states are still
            // routed by the loop above.
            p1?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }?.forEach { purchase ->
                DebugLogger.logPurchases("[FL] onNewPurchase : $purchase")
                BillingManager.reportPurchase(purchase)
                val sku: String = purchase.products.first()
                val orderId = purchase.orderId
                val placement = BillingManager.getAnalyticsSource(sku)
                val eventValues: MutableMap<String, String> = HashMap()
                eventValues["sku"] = sku
                eventValues["af_content_id"] = sku
                // A null orderId or placement becomes an empty string, so the map stays String to
                // String.
                eventValues["order_id"] = orderId ?: ""
                eventValues["placement"] = placement ?: ""
                val tracker = Analytics.tracker
                val sinks = tracker.sinks.values.iterator()
                // Every sink receives the same map. A sink that throws stops the remaining sinks.
                while (sinks.hasNext()) {
                    val sink = sinks.next() as AnalyticsSink
                    sink.logEvent("af_purchase", eventValues)
                    sink.toString()
                    eventValues.toString()
                    val level = Logging.level
                    DebugLogger.logFormatted("%s, %s", "[$sink] : af_purchase", eventValues.toString())
                }
            }
        } else {
            // Only non-OK codes are published here. An OK result leaves purchasesSubject
            // untouched.
            BillingManager.purchasesSubject.onNext(p0.responseCode)
        }
    }

    /**
     * Non-OK results are ignored. An empty OK list clears the stored purchases and notifies
     * listeners, so entries no longer returned do not stay stored. A non-empty list is handled
     * purchase by purchase without clearing first.
     */
    override fun onQueryPurchasesResponse(p0: BillingResult, p1: List<Purchase>) {
        when (this.kind) {
            15 -> {
                if (p0.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (p1.isEmpty()) {
                        BillingManager.purchasesBySku.clear()
                        BillingManager.notifyPremiumChanged()
                    } else {
                        p1.forEach(BillingManager::handlePurchase)
                    }
                }
            }
            else -> {
                if (p0.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (p1.isEmpty()) {
                        // An empty in-app result resets the flow state to null with an empty list.
                        BillingManager.purchasesFlow.updateState(null, ArrayList())
                    } else {
                        p1.forEach(BillingManager::handleInAppPurchase)
                    }
                }
            }
        }

    }

    override fun run() {
        val preferences = GroupManager.preferences
        // Posts CurrentGroupChanged carrying GroupManager.lastGroupId.
        com.google.firebase.messaging.o_2.c().f(
            EventType.CurrentGroupChanged,
            GroupManager.lastGroupId
        )
    }

    /**
     * These are static wrappers for Java callers. The casts accept null and throw
     * ClassCastException for any other type.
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
