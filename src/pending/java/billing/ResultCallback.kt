package billing

import analytics.events.Analytics
import android.os.Bundle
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
import com.facebook.internal.FeatureManager
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import ef.m_2
import ef.q_2
import functions.Consumer
import gf.d0_2
import gf.x_2
import gk.y_2
import hg.p_2
import java.util.Collections
import java.util.concurrent.ScheduledExecutorService
import app.invites.r0_2
import qj.g0_2
import qj.m1_2
import vf.e1_2
import we.o_2
import we.r_2

/**
 * One class implements many callback interfaces. Where a method has several branches, kind selects
 * which one runs.
 */
public class ResultCallback(val kind: Int) : Consumer<Any>, pj.f_2, r_2, SuccessContinuation<Any?, Any?>, PurchasesUpdatedListener,
    ProductDetailsResponseListener, PurchasesResponseListener, AcknowledgePurchaseResponseListener, ce.i, FeatureManager.Callback,
    gk.g_2, vl.a_2, qe.g_2, gk.f_2 {

    public override fun a(c: vl.c_2) {

    }

    public override fun accept(p1: Any?) {
        when (this.kind) {
            0 -> {
                // For kind 0 the payload must be a Throwable, or the cast throws
                // ClassCastException.
                val t = p1 as Throwable
                logThrowable(t)
            }

            else -> {
                val b = p1 as Boolean?
            }
        }
    }

    public override fun apply(p1: Any?): Any? {
        // The value passes through unchanged. A non-null value of another type throws
        // ClassCastException.
        val value = p1 as q_2?
        return value
    }

    public override fun b(p1: ComponentRegistrar): MutableList<*> {
        return p1.components
    }

    /**
     * Each call builds a new single-element array, and any kind not listed gets hf.a_2.
     */
    public override fun createExtractors(): Array<o_2> {
        return when (this.kind) {
            4 -> {
                arrayOf<o_2>(m_2())
            }

            15 -> {
                arrayOf<o_2>(ff.e_2())
            }

            18 -> {
                arrayOf<o_2>(gf.a_2())
            }

            19 -> {
                arrayOf<o_2>(gf.c_2())
            }

            20 -> {
                arrayOf<o_2>(gf.e_2())
            }

            21 -> {
                arrayOf<o_2>(x_2())
            }

            22 -> {
                arrayOf<o_2>(d0_2())
            }

            else -> {
                arrayOf<o_2>(hf.a_2())
            }
        }
    }

    public override fun d(e: Exception) {

    }

    public override fun e(y: y_2): ScheduledExecutorService {
        return when (this.kind) {
            28 -> {
                ExecutorsRegistrar.a.get() as ScheduledExecutorService
            }

            else -> {
                ExecutorsRegistrar.c.get() as ScheduledExecutorService
            }
        }
    }

    /**
     * Bundle keys are integers rendered in base 36, so 0, 1 and 2 become "0", "1" and "2".
     */
    public override fun f(bundle: Bundle): qe.h_2 {
        val intArray: IntArray?
        return when (this.kind) {
            26 -> {
                val int: Int = bundle.getInt(0.toString(36), -1)
                intArray = bundle.getIntArray(1.toString(36))
                val int2: Int = bundle.getInt(2.toString(36), -1)
                // The flag is true only when both ints are present, since a missing key yields -1.
                // The array under key "1" is required, and !! throws if it is absent.
                kg.a_2.f(if ((if ((int) < 0) false else int2 >= 0)) true else false)
                hg.d_2.c_2(int, intArray!!, int2)
            }

            else -> {
                // The nested bundle and the int array are both required. A missing list falls back
                // to m1_2.e and a missing string to "".
                val bundle2: Bundle = bundle.getBundle(0.toString(36))!!
                val list: g0_2<r0_2>
                val list2 = bundle2.getParcelableArrayList<Bundle>(0.toString(36))
                if (list2 == null) {
                    list = m1_2.e
                } else {
                    list = kg.a_2.s(r0_2.H, list2)
                }
                val string: kotlin.String =
                    bundle2.getString(1.toString(36), "")
                val group = e1_2(string, *list.toTypedArray())
                intArray = bundle.getIntArray(1.toString(36))!!
                // An empty int array maps to Collections.emptyList().
                p_2(group, if ((intArray.size == 0)) Collections.emptyList() else rj.a_2(intArray, 0, intArray.size))
            }
        }
    }

    public override fun onAcknowledgePurchaseResponse(p1: BillingResult) {
    }

    /**
     * Both branches store p1 in xc.d_2.f. The store is skipped when rd.a_2.b returns true, and any
     * failure is passed to rd.a_2.a rather than thrown.
     */
    public override fun onCompleted(p1: Boolean) {
        if (p1) {
            if (!rd.a_2.b(xc.d_2::class.java)) {
                try {
                    xc.d_2.f.set(true)
                } catch (e: Throwable) {
                    rd.a_2.a(xc.d_2::class.java, e)
                }
            }
        } else {
            if (!rd.a_2.b(xc.d_2::class.java)) {
                try {
                    xc.d_2.f.set(false)
                } catch (e: Throwable) {
                    rd.a_2.a(xc.d_2::class.java, e)
                }
            }
        }
    }

    public override fun onProductDetailsResponse(p1: BillingResult, p2: QueryProductDetailsResult) {

        // Both kinds behave the same, whatever the response code. Details are cached by productId,
        // a repeated id overwrites the earlier entry, and true is then published.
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
        // Response code 0 is the Play Billing OK result.
        if (billingResult.responseCode == 0) {
            if (list != null) {
                for (purchase in list) {
                    logBilling("Handle purchase: $purchase")
                    // Only the first product of each purchase is looked up, and an empty products
                    // list throws. Purchases without cached details are skipped. "subs" goes to
                    // the subscription handler and every other type to the in-app handler.
                    val productDetail = BillingManager.productDetails.get(purchase.products.first())
                    if (productDetail != null) if (productDetail.productType == "subs") {
                        BillingManager.handlePurchase(purchase)
                    } else {
                        BillingManager.handleInAppPurchase(purchase)
                    }
                }
            }

            if (list != null) {
                // Analytics fire only for purchases in the PURCHASED state, so pending ones are
                // excluded. A missing order id or placement is sent as "".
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
            // On any non-OK response only the code is published, and the list is ignored.
            BillingManager.purchaseEvents.onNext(billingResult.responseCode)
        }

    }

    public override fun onQueryPurchasesResponse(billingResult: BillingResult, list: MutableList<Purchase>) {
        when (this.kind) {
            10 -> {
                // Kind 10 handles subscriptions. An empty list clears activeSubscriptions and
                // republishes the premium state, and non-OK responses do nothing.
                if (billingResult.responseCode == 0) {
                    if (list.isEmpty()) {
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
                        // For other kinds an empty list publishes an empty product list.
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

    public override fun then(p1: Any?): Task<Any?> {
        // Both branches return an already-completed task whose result is null, whatever p1 holds.
        return when (this.kind) {
            5 -> {
                Tasks.forResult<Any?>(null)
            }

            else -> {
                Tasks.forResult<Any?>(null)
            }
        }
    }
}
