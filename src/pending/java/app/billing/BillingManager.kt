/*
 * Keeps Play Billing state in one singleton: product details and purchases keyed by SKU, a
 * purchase cache in shared preferences, and a premium flag pushed to RxJava observers.
 * handlePurchase and handleInAppPurchase take a purchase, acknowledge it where needed, send it to
 * the server for checking and report it. notifyDataChanged saves the purchase map and emits the
 * premium status that hasPremium derives from stored purchases and the user's subscription expiry.
 * The price helpers read the pricing phases of a product's first subscription offer to give trial,
 * cheapest, priciest and per-week figures. launchPurchaseFlow and queryPurchases need a connected
 * billing client and otherwise return early.
 */
package app.billing

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import app.background.PurchaseEventHolder
import app.callbacks.MultiListener
import app.billing2.PaywallBillingHelper
import api.ApiClient
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.google.gson.Gson
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.BuildConfig
import com.brilabex.garvivo.android.data.api.SubscribeRequest
import debuglog.DebugLogger
import errors.ErrorReporter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.time.Period
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import location.tracking.DeviceFontResolver
import logging.AppLog
import org.json.JSONArray
import org.json.JSONObject
import pricing.PeriodComponents

@SuppressLint("StaticFieldLeak")
object BillingManager {

    /**
     * getProductDetails and every price helper read this map, so a SKU missing here makes them
     * return an empty string or 0.
     */
    val detailsBySku: MutableMap<String, ProductDetails> = HashMap()
    /**
     * hasPremium counts any entry here as premium, whatever its purchase state.
     */
    val purchasesBySku: MutableMap<String, Purchase> = HashMap()

    /**
     * handleInAppPurchase compares order ids against this list to decide whether a purchase still
     * needs server verification.
     */
    val purchasesFlow = MutableStateFlow<List<Purchase>>(emptyList())


    val preferences = App.getInstance().appPreferences

    val purchasesSubject = BehaviorSubject.create<List<Purchase>>()
    val premiumSubject = BehaviorSubject.create<Boolean>()
    val readySubject = BehaviorSubject.createDefault<Boolean>(false)

    val mutex = Mutex()

    init {
        // The default is the text of an empty JSON object, which JSONArray cannot parse, so with
        // nothing stored the catch block runs and the map starts empty.
        val json = preferences.sharedPreferences.getString("premium_purchase_statuses", JSONObject().toString())
        val convertedValues = LinkedHashMap<String, Purchase>()
        try {
            // Each array element must hold "signature", "SKU" and "info" strings; a missing key
            // throws and ends the loop.
            val jsonArray = JSONArray(json)
            for (i in 0 until jsonArray.length()) {
                val item = jsonArray.getJSONObject(i)
                val signature = item.getString("signature")
                val sku = item.getString("SKU")
                val info = item.getString("info")

                val purchase = Purchase(info, signature)

                val newMap = Pair(sku, purchase)
                convertedValues[newMap.first] = newMap.second
            }
        } catch (e: Exception) {
            AppLog.warn("Cannot create purchases map from json")
        }

        // Entries read before a failure are kept
        purchasesBySku.putAll(convertedValues)
    }

    fun verifyPurchaseOnServer(purchase: Purchase) {
        DebugLogger.logPurchases("[FL] Check purchase on server: $purchase")
        // The server receives the user's hash with the purchase's raw JSON and signature, and
        // PurchaseCheckCallback handles the reply for this purchase.
        val subscribeRequest = SubscribeRequest(preferences.user.UserHash, purchase.originalJson, purchase.signature)
        ApiClient(App.getInstance(), false).enqueue(PurchaseCheckCallback(purchase), subscribeRequest)
    }

    var purchaseEventHolder: PurchaseEventHolder? = null
    var purchaseSource: PurchaseSource?=null
    /**
     * The purchase source is stored before the flow starts so getAnalyticsSource can read it
     * later.
     */
    fun launchPurchaseFlow(activity: FragmentActivity, sku: String, from: PurchaseSource) {
        // When the client is not ready, this call only starts a connection and the purchase is not
        // retried, so the user has to start it again.
        if (!billingClient.isReady) {
            AppLog.info("[FL] Billing client is not ready. Attempting to connect.")
            connectBillingClient()
            return
        }

        // An unknown SKU ends the call without logging anything.
        val productDetails = getProductDetails(sku) ?: return

        purchaseSource=from


        val productDetailsParamsList = mutableListOf<BillingFlowParams.ProductDetailsParams>()
        if (productDetails.productType == BillingClient.ProductType.INAPP) {
            productDetailsParamsList.add((BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()))
        } else {
            // Subscriptions use the first offer's token; when no offer exists, the params are
            // built without a token.
            productDetails.subscriptionOfferDetails?.takeIf { it.isNotEmpty() }?.first()?.offerToken?.let {
                offerToken ->
                productDetailsParamsList.add(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build()
                )
            } ?: run {
                AppLog.info("[FL] subscriptionOfferDetails is null or empty for product: ${productDetails.productId}")
                productDetailsParamsList.add(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build())
            }
        }

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        // The result is only logged; purchase outcomes arrive through the listener set on
        // billingClient.
        val result = billingClient.launchBillingFlow(activity, billingFlowParams)

        DebugLogger.logPurchases("[FL] launchBillingFlow result code = ${result.responseCode}, message = ${result.debugMessage}")
    }



    fun connectBillingClient() {
        try {
            // Connection results go to PaywallBillingHelper; a thrown exception is recorded and
            // logged, not passed to the caller.
            billingClient.startConnection(PaywallBillingHelper(4))
        } catch (e: Exception) {
            ErrorReporter.getInstance().recordException(e)
            AppLog.error(e, "Cannot connect billing client")
        }
    }

    fun notifyDataChanged() {
        // Gson writes the map as a JSON object keyed by SKU.
        val json = Gson().toJson(purchasesBySku)
        preferences.sharedPreferences.edit().putString("premium_purchase_statuses", json).apply()
        val isPremium = hasPremium()
        AppLog.debug("[FL] Notify data changed: premium = $isPremium")
        // Each call pushes a value, so subscribers of observePremiumStatus may see the same value
        // twice in a row.
        premiumSubject.onNext(isPremium)
    }

    val processedOrderIds = Collections.synchronizedSet(mutableSetOf<String>())

    fun handleInAppPurchase(purchase: Purchase) {
        AppLog.debug("[GZ] handleInApp: $purchase")
        // Verification runs only for an order id not yet in purchasesFlow, whatever the purchase
        // state.
        if ( purchasesFlow.value.none { it.orderId == purchase.orderId } ) {
            verifyPurchaseOnServer(purchase)
        }

        // Pending purchases are not reported.
        if(purchase.purchaseState == Purchase.PurchaseState.PURCHASED)
        {
            reportPurchase(purchase)
        }
    }

    fun handlePurchase(purchase: Purchase) {
        DebugLogger.logPurchases("[FL] Handle purchase: $purchase")

        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            AppLog.debug("[FL] Acknowledge Purchase: ${purchase.isAcknowledged}")

            // The acknowledgement is asynchronous; MultiListener(17) gets its result, and
            // verification and reporting below run without waiting for it.
            if (!purchase.isAcknowledged) {
                AppLog.debug("[FL] Acknowledge Purchase: $purchase")
                billingClient.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build(),
                    MultiListener(17)
                )
            }
            verifyPurchaseOnServer(purchase)
            reportPurchase(purchase)
        }
    }

    fun getProductDetails(sku: String): ProductDetails? = detailsBySku[sku]

    fun hasPremium(): Boolean {
        // SubscriptionExpires is in seconds and is scaled to milliseconds; a value of 0 gives 0
        // ms, which is earlier than now, so only stored purchases count.
        return purchasesBySku.values.isNotEmpty() ||
                (preferences.user.SubscriptionExpires * 1000L) >= System.currentTimeMillis()
    }

    fun isWeeklySubscription(productId: String): Boolean {
        // Billing periods are ISO 8601 strings, so "P1W" matches; an unknown SKU gives "" and
        // false.
        return getMostExpensiveBillingPeriod(productId).contains("W")
    }

    fun queryPurchases() {
        // Queries are skipped silently while the client is disconnected.
        if (!billingClient.isReady) {
            return
        }

        // Query SUBS
        val paramsSUBS = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        // The SUBS and INAPP results come back through separate listeners, in no fixed order.
        billingClient.queryPurchasesAsync(paramsSUBS, MultiListener(15))

        // Query INAPP
        val paramsINAPP = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        billingClient.queryPurchasesAsync(paramsINAPP, MultiListener(16))
    }


    fun getFreeTrialPeriod(sku: String): String {
        val product = getProductDetails(sku)
        // A single-phase offer has no intro phase and gives "". With phases [0 micros P3D, 4990000
        // micros P1W], the result is "P3D". A null product makes the size null, not 1, so the else
        // branch runs and ends in "".
        val freeTrialPeriod =
            if (product?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.size == 1)
                ""
            else
                product?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
                    ?.firstOrNull { it?.priceAmountMicros == 0L }?.billingPeriod ?: ""
        return freeTrialPeriod
    }

    fun getCheapestBillingPeriod(sku: String): String {
        val product = getProductDetails(sku)
        // Because the phases include free ones, a trial phase is the cheapest when present.
        val cheapestBillingPeriod =
            if (product?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.size == 1)
                ""
            else
                product?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
                    ?.minByOrNull { it.priceAmountMicros }?.billingPeriod ?: ""
        return cheapestBillingPeriod
    }

    fun getCheapestFormattedPrice(sku: String): String {
        val product = getProductDetails(sku)
        val cheapestFormattedPrice =
            if (product?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.size == 1)
                ""
            else
                product?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
                    ?.minByOrNull { it.priceAmountMicros }?.formattedPrice ?: ""
        return cheapestFormattedPrice
    }

    fun getMostExpensiveBillingPeriod(sku: String): String {
        val product = getProductDetails(sku)
        // Unlike the cheapest helpers, this has no single-phase check, so a one-phase offer
        // returns its own period.
        val mostExpensiveBillingPeriod =
            product?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
                ?.maxByOrNull { it.priceAmountMicros }?.billingPeriod ?: ""
        return mostExpensiveBillingPeriod
    }

    /**
     * premiumSubject starts without a value, so subscribers get nothing until notifyDataChanged
     * first runs; after that, each new subscriber receives the latest value at once.
     */
    fun observePremiumStatus(): Observable<Boolean> = premiumSubject
        .doOnError { throwable ->
            if (BuildConfig.DEBUG) throwable.printStackTrace()
        }
        .doOnNext { DebugLogger.logPurchases("[FL] Send premium status to: $it") }


    fun getFormattedPrice(sku: String): String {
        val product = getProductDetails(sku)

        // One-time products use their single price; subscriptions use the priciest phase, so a
        // trial or intro price is never shown here.
        return if (product?.productType == BillingClient.ProductType.INAPP) {
            val oneTimePurchaseOfferDetails = product.oneTimePurchaseOfferDetails
            return oneTimePurchaseOfferDetails?.formattedPrice ?: ""
        } else {
            product?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
                ?.maxByOrNull { it.priceAmountMicros }?.formattedPrice ?: ""
        }
    }

    fun getPriceAmountMicros(sku: String): Long {
        val product = getProductDetails(sku)
        // Returns 0 for an unknown SKU or a missing price.
        return if (product?.productType == BillingClient.ProductType.INAPP) {
            val oneTimePurchaseOfferDetails = product.oneTimePurchaseOfferDetails
            return oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
        } else{
            val mostExpensiveBillingPeriod =
                product?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
                    ?.maxByOrNull { it.priceAmountMicros }?.priceAmountMicros ?: 0L
            mostExpensiveBillingPeriod
        }
    }

    fun getPricePerUnitMicros(sku: String): Long{
        val formatedPeriod = getMostExpensiveBillingPeriod(sku)
        val period = PeriodComponents(0, 0, 0, 0)
        try {
            if(formatedPeriod.isNotEmpty()){
                // java.time.Period stores weeks as days, so "P1W" parses to 7 days, which the
                // check below turns back into one week. "P3D" keeps days at 3 and weeks at 0, so
                // the method returns 0. A parse failure leaves all fields at 0 and also returns 0.
                val p = Period.parse(formatedPeriod)
                period.days = p.days
                period.years = p.years
                period.months = p.months
                if (period.days % 7 == 0) {
                    period.weeks = period.days / 7
                    period.days = 0
                }
            }
        } catch (e: Exception) { }
        val amountMicros = getPriceAmountMicros(sku)
        // Price per week: a year counts as 48 weeks, a month as 4
        if(period.years > 0){
            // Only the largest unit counts: "P1Y6M" divides by 48 alone. For "P1Y" at 47990000
            // micros the result is 999791; for "P1M" at 9990000 it is 2497500.
            return (amountMicros / (period.years * 4 * 12))
        } else if (period.months > 0){
            return (amountMicros / (period.months * 4))
        } else if (period.weeks > 0){
            return (amountMicros / (period.weeks))
        }
        return 0
    }


    fun getAnalyticsSource(productId: String?): String? {
        // Product ids with this prefix are always "upsell", whatever source was stored; otherwise
        // the last purchaseSource decides, and null is returned when none is set.
        return if (productId != null && productId.contains("com.fl.andr.inapp.")) {
            "upsell"
        } else {
            when (purchaseSource) {
                PurchaseSource.INAPP -> "inapp"
                PurchaseSource.PAYWALL -> "onboarding"
                PurchaseSource.UPSELL -> "non-payers"
                else -> null
            }
        }
    }

    /**
     * A null token only logs a warning.
     */
    fun sendAnonymousPurchaseData(purchaseToken: String?, productId: String?) {
        purchaseToken?.let{
            scope.launch {
            }
        } ?: run {
            AppLog.warn("[FL] purchaseToken is null, cannot send anonymous data")
        }
    }

    fun reportPurchase(purchase: Purchase) {
        // Only the first product id of a purchase is reported.
        val productId = purchase.products.firstOrNull()
        sendAnonymousPurchaseData(purchase.purchaseToken, productId)
    }

    val scope = (CoroutineScope(DeviceFontResolver.createJob() + Dispatchers.IO))
    /**
     * Object properties are initialized in declaration order, so this client does not exist yet
     * when the init block runs, and the init block must not use it. Purchase updates go to
     * MultiListener(12), and pending one-time purchases are enabled.
     */
    val billingClient = BillingClient.newBuilder(App.getInstance())
        .setListener(MultiListener(12))
        .enablePendingPurchases(
            PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .enableAutoServiceReconnection()
        .build()
}
