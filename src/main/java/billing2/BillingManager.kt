/*
 * Holds the app's Google Play Billing state in a single object: a billing client, cached product
 * details and purchases, and streams that report whether the user has premium. A purchase starts
 * with launchPurchaseFlow once the client is connected and the product's details are cached.
 * Purchases passed to handlePurchase or handleInAppPurchase are acknowledged when needed, checked
 * on the server and reported to anonymous analytics. Owned purchases are restored from preferences
 * when the object is first used and written back by publishPremiumState, which then emits the
 * premium flag to both the Rx subjects and the coroutine flow. Price and period helpers read the
 * first subscription offer of the cached details and fall back to an empty string or zero when a
 * product is unknown.
 */
package billing2

import logging.Logger
import androidx.fragment.app.FragmentActivity
import androidx.room.AnonymousPurchaseAnalytics
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.google.gson.Gson
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.api.SubscribeRequest
import billing.ResultCallback
import kotlinx.coroutines.SupervisorJob
import api.ApiClient
import ik.d_2 as CrashReporter
import java.time.Period
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.dispatch5.PurchaseEventHolder
import lr.PeriodParts
import io.reactivex.Observable
import nu.StateSubject
import org.json.JSONArray
import org.json.JSONObject
import app.util2.DeviceHelper
import java.util.concurrent.locks.ReentrantLock

object BillingManager {

    /**
     * Cache keyed by product id; every price and period helper reads it through getProductDetails
     * and returns an empty string or zero while a product is missing.
     */
    val productDetails = hashMapOf<String, ProductDetails>()
    /**
     * Owned purchases keyed by SKU, restored in init and persisted by publishPremiumState; any
     * entry at all makes isPremium true.
     */
    val purchases = hashMapOf<String, Purchase>()
    val premiumStateFlow = MutableStateFlow(emptyList<Purchase>())
    /**
     * With no replay, a value emitted while nobody collects is lost; one value can wait for a busy
     * collector, and a further tryEmit then fails and is dropped.
     */
    val premiumFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    var pendingCallback: PurchaseEventHolder? = null

    /**
     * Set by launchPurchaseFlow and read by getAnalyticsSource to label the purchase.
     */
    var purchaseSource: PurchaseSource? = null
    val purchaseEvents = StateSubject<Int>()
    val premiumChanges = StateSubject<Boolean>()
    /**
     * Seeded with false, so it holds a value before any other update.
     */
    val premiumStatus = StateSubject<Boolean>().apply { onNext(false) }

    /**
     * Exposed as a plain field for Java callers.
     */
    @JvmField
    val preferences = App.instance.userSession
    val dispatcher = ReentrantLock()
    val processedOrders = Collections.synchronizedSet(mutableSetOf<String>())
    /**
     * SupervisorJob keeps one failed analytics launch from cancelling the scope and later
     * launches.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Pending purchases are allowed for one-time products only, and the client reconnects by
     * itself after the service drops.
     */
    val billingClient = BillingClient
        .newBuilder(App.instance)
        .setListener(ResultCallback(7))
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .enableAutoServiceReconnection()
        .build()

    init {
        // With no stored value the default is a JSON object, not an array, so JSONArray throws
        // below and no purchases are restored; publishPremiumState stores the array form.
        val purchasesStr = preferences.prefs.getString(
            "premium_purchase_statuses", JSONObject().toString()
        )
        // entries read before a parsing error are still kept
        val list = mutableListOf<Pair<String, Purchase>>()
        // Each stored entry needs the keys signature, SKU and info; a missing key, or a Purchase
        // that cannot parse its info, ends the loop.
        try {
            val jsonArray = JSONArray(purchasesStr)
            for (i in 0 until jsonArray.length()) {
                val json = jsonArray.getJSONObject(i)
                val signature = json.getString("signature")
                val sku = json.getString("SKU")
                val info = json.getString("info")

                list.add(sku to Purchase(info, signature))
            }
        } catch (e: Exception) {
            Logger.log("Cannot read stored purchases: $e")
        }
        purchases.putAll(list)
    }

    /**
     * When the client is not connected this only starts a connection and returns, so the caller
     * has to try again; an unknown sku returns silently without touching purchaseSource.
     */
    fun launchPurchaseFlow(activity: FragmentActivity, sku: String, from: PurchaseSource) {
        if (!billingClient.isReady) {
            Logger.log("Billing client is not ready. Attempting to connect.")
            connectBillingClient()
            return
        }
        val details = getProductDetails(sku) ?: return
        purchaseSource = from
        val productDetailsParams = if (details.productType == BillingClient.ProductType.INAPP) {
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details)
                .build()
        } else {
            val offers = details.subscriptionOfferDetails
            if (!offers.isNullOrEmpty()) {
                // Subscriptions use the first offer's token, in the order the returned details
                // list them.
                val offerToken = offers.first().offerToken
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(details)
                    .setOfferToken(offerToken)
                    .build()
            } else {
                Logger.log("subscriptionOfferDetails is null or empty for product: ${details.productId}")
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(details)
                    .build()
            }
        }
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()
        // This only reports whether the purchase screen opened; the purchase itself arrives later
        // through the client's listener.
        val result = billingClient.launchBillingFlow(activity, billingFlowParams)
        Logger.log("launchBillingFlow result code = ${result.responseCode}, message = ${result.debugMessage}")
    }

    /**
     * Failures to start the connection are recorded and logged, not rethrown.
     */
    fun connectBillingClient() {
        try {
            billingClient.startConnection(DeviceHelper(17))
        } catch (e: Exception) {
            CrashReporter.getInstance().recordException(e)
            Logger.log(e.message ?: "Cannot connect billing client")
        }
    }

    /**
     * Does nothing while the client is not ready; the two queries run independently and each
     * reports to its own callback.
     */
    fun queryExistingPurchases() {
        if (billingClient.isReady) {
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                ResultCallback(10)
            )
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                ResultCallback(11)
            )
        }
    }

    /**
     * Only PURCHASED purchases are processed; pending ones are ignored until they come back as
     * purchased.
     */
    fun handlePurchase(purchase: Purchase) {
        Logger.log("Handle purchase: $purchase")
        val purchaseState = purchase.purchaseState
        val isPurchased = purchaseState == Purchase.PurchaseState.PURCHASED

        if (isPurchased) {
            Logger.log("Acknowledge Purchase: ${purchase.isAcknowledged}")
            if (!purchase.isAcknowledged) {
                Logger.log("Acknowledge Purchase: $purchase")
                val acknowledgePurchaseParams = AcknowledgePurchaseParams
                    .newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                // Acknowledgement is asynchronous; the server check and analytics below do not
                // wait for its result.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, ResultCallback(12))
            }
            verifyPurchaseOnServer(purchase)
            sendPurchaseAnalytics(purchase)
        }
    }

    fun handleInAppPurchase(purchase: Purchase) {
        Logger.log("handleInApp: $purchase")
        val oldPurchases = premiumStateFlow.value
        // Verification is skipped when an order with the same id is already in premiumStateFlow;
        // otherwise it runs for any purchase state.
        if (oldPurchases.none { it.orderId == purchase.orderId }) {
            verifyPurchaseOnServer(purchase)
        }
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            sendPurchaseAnalytics(purchase)
        }
    }

    /**
     * Example: phases of 0 micros for P1W, then 9,990,000 micros for P1M, return P1W, the cheaper
     * introductory period.
     */
    fun getCheapestBillingPeriod(sku: String): String {
        val details = getProductDetails(sku) ?: return ""
        // a single pricing phase means there is no introductory phase
        if (details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.size == 1) {
            return ""
        }
        return details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
            ?.minByOrNull { it.priceAmountMicros }?.billingPeriod ?: ""
    }

    /**
     * With phases of 0 micros for P1W and 9,990,000 micros for P1M this returns P1M, the regular
     * period.
     */
    fun getMostExpensiveBillingPeriod(sku: String): String {
        val details = getProductDetails(sku) ?: return ""
        return details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
            ?.maxByOrNull { it.priceAmountMicros }?.billingPeriod ?: ""
    }

    /**
     * Subscriptions report the highest-priced phase of the first offer, so a free or discounted
     * intro phase does not lower the result; unknown products give 0.
     */
    fun getPriceMicros(sku: String): Long {
        val details = getProductDetails(sku) ?: return 0L
        return when (details.productType) {
            BillingClient.ProductType.INAPP -> {
                details.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
            }

            else -> {
                details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
                    ?.maxByOrNull { it.priceAmountMicros }?.priceAmountMicros ?: 0L
            }
        }
    }

    /**
     * Divides the regular price by the number of weeks in its billing period.
     */
    fun getWeeklyPrice(sku: String): Long {
        val periodStr = getMostExpensiveBillingPeriod(sku)
        val formatted = PeriodParts(0, 0, 0, 0)
        try {
            if (periodStr.isNotEmpty()) {
                val period = Period.parse(periodStr)
                formatted.apply {
                    days = period.days
                    years = period.years
                    months = period.months
                    // Whole weeks move from days to weeks: P1W parses as 7 days and becomes weeks
                    // = 1, while P3D keeps days = 3 and leaves weeks at 0.
                    if (days % 7 == 0) {
                        weeks = period.days / 7
                        days = 0
                    }
                }
            }
        } catch (_: Exception) {
        }

        val priceMicros = getPriceMicros(sku)

        // counts 48 weeks per year and 4 weeks per month
        return when {
            // Years win over months and months over weeks. Example: P1M at 9,990,000 micros gives
            // 9,990,000 / 4 = 2,497,500 micros per week. Day-only periods and unknown products
            // give 0.
            formatted.years > 0 -> priceMicros / (formatted.years * 48)
            formatted.months > 0 -> priceMicros / (formatted.months * 4)
            formatted.weeks > 0 -> priceMicros / formatted.weeks

            else -> 0L
        }
    }

    /**
     * Same rule as getCheapestBillingPeriod, but returns the display price of the cheapest phase.
     */
    fun getCheapestFormattedPrice(sku: String): String {
        val details = getProductDetails(sku) ?: return ""
        // a single pricing phase means there is no introductory phase
        if (details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.size == 1) {
            return ""
        }
        return details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
            ?.minByOrNull { it.priceAmountMicros }?.formattedPrice ?: ""
    }

    fun getFreeTrialPeriod(sku: String): String {
        val details = getProductDetails(sku) ?: return ""
        // a single pricing phase means there is no trial phase
        if (details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.size == 1) {
            return ""
        }
        // The first zero-priced phase counts as the trial; an offer whose intro is discounted but
        // not free returns an empty string.
        return details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
            ?.firstOrNull { it.priceAmountMicros == 0L }?.billingPeriod ?: ""
    }

    fun purchaseUpdates() = purchaseEvents

    /**
     * Adds logging to premiumChanges, which publishPremiumState feeds.
     */
    fun observePremium(): Observable<Boolean> {
        return premiumChanges
            .doOnError { Logger.log("Premium state error: $it") }
            .doOnNext { Logger.log("Premium state: $it") }
    }

    fun isWeeklyProduct(productId: String): Boolean {
        // Matches ISO-8601 periods with a week unit such as P1W; an unknown product gives an empty
        // period and false.
        return getMostExpensiveBillingPeriod(productId).contains("W")
    }

    fun getFormattedPrice(sku: String): String {
        val details = getProductDetails(sku) ?: return ""
        // Mirrors getPriceMicros, but returns the display string.
        return when (details.productType) {
            BillingClient.ProductType.INAPP -> {
                details.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
            }

            else -> {
                details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
                    ?.maxByOrNull { it.priceAmountMicros }?.formattedPrice ?: ""
            }
        }
    }

    fun getProductDetails(sku: String): ProductDetails? = productDetails[sku]

    fun getAnalyticsSource(productId: String?): String? {
        // The fixed product-id prefix is checked first and wins over purchaseSource; with no
        // source set the result is null.
        if (productId?.contains("com.fl.andr.inapp.") == true) return "upsell"
        return when (purchaseSource) {
            PurchaseSource.ONBOARDING -> "onboarding"
            PurchaseSource.IN_APP -> "inapp"
            PurchaseSource.NON_PAYERS -> "non-payers"
            else -> null
        }
    }

    fun verifyPurchaseOnServer(purchase: Purchase) {
        Logger.log("Check purchase on server: $purchase")
        // Sends the logged-in user's hash with the purchase's original JSON and signature; a
        // PurchaseCheckCallback tied to this purchase handles the reply.
        val subscribeRequest = SubscribeRequest(
            preferences.loginResponse.UserHash,
            purchase.originalJson,
            purchase.signature
        )
        // Each call sends a new request; nothing here keeps the same purchase from being checked
        // twice.
        ApiClient(App.instance, false).send(PurchaseCheckCallback(purchase), subscribeRequest)
    }

    @JvmStatic
    fun isPremium(): Boolean {
        // SubscriptionExpires is scaled by 1000, as seconds, before it is compared with the
        // current time in milliseconds, so either a stored purchase or an unexpired server
        // subscription counts as premium.
        return (purchases.isNotEmpty()
                || preferences.loginResponse.SubscriptionExpires * 1000L >= System.currentTimeMillis())
    }

    @JvmStatic
    fun publishPremiumState() {
        // Persist before emitting so observers reading storage see the new state, in the array form init reads back.
        val stored = JSONArray(purchases.map { (sku, p) -> JSONObject().put("SKU", sku).put("signature", p.signature).put("info", p.originalJson) })
        preferences.prefs.edit().putString("premium_purchase_statuses", stored.toString()).apply()
        val premium = isPremium()
        Logger.log("Notify data changed: premium = $premium")
        // Both streams get the same value: premiumChanges feeds observePremium and premiumFlow
        // feeds billingAccount.
        premiumChanges.onNext(premium)
        premiumFlow.tryEmit(premium)
    }

    @JvmStatic
    fun sendAnonymousData(purchaseToken: String?, productId: String?) {
        // A null token is logged and dropped; a null productId is sent as an empty string.
        purchaseToken ?: run {
            Logger.log("purchaseToken is null, cannot send anonymous data")
            return
        }
        // Runs on the IO scope, so this returns before the analytics request finishes.
        scope.launch { AnonymousPurchaseAnalytics().sendPurchaseAnalytics(purchaseToken, productId ?: "") }
    }

    fun sendPurchaseAnalytics(purchase: Purchase) {
        // Only the first product of the purchase is reported.
        val product = purchase.products.firstOrNull()
        sendAnonymousData(purchase.purchaseToken, product)
    }

    /** The billing account's premium state, at each change. */
    fun billingAccount(): Flow<Boolean> = premiumFlow

    /**
     * Gives the same answer as isPremium.
     */
    fun isBillingAccountPremium(): Boolean = isPremium()
}
