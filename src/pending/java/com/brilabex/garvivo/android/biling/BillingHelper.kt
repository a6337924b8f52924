/*
 * Connects to the Play Store in-app billing service, loads product prices, restores existing
 * purchases and reports results to the UI through Rx subjects. bindIABService binds the service.
 * Once it is connected, queryIab starts background tasks that call the service off the main thread
 * and hand results back on it. There, prices and details are cached in two maps that getPrice,
 * getSkuDetails and getSubscriptionPeriod read. tryToBuySubscription launches the purchase flow
 * and destroy unbinds, so bindIABService must run first and destroy last; the activity is held
 * only through a weak reference.
 */
package com.brilabex.garvivo.android.biling

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.AsyncTask
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import com.android.vending.billing.IInAppBillingService
import com.brilabex.garvivo.android.BaseActivity
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * BillingHelper - manages everything needed to perform in-app billing
 */
class BillingHelper(activity: Activity, val isSubscribed: Boolean) {
    /**
     * Emits each purchase data string when the service returned a non-empty owned SKU list.
     */
    val updateInfoSubscription = PublishSubject.create<String>()
    val updatePricesSubscription = PublishSubject.create<SkuModel>()
    /**
     * Set true by bindIABService and tryToBuySubscription; only the price task's onPostExecute
     * sets it back to false.
     */
    val showProgress = PublishSubject.create<Boolean>()
    /**
     * Carries error texts: bad response codes, RemoteException messages and exception messages
     * from the purchase flow.
     */
    val showNotification = PublishSubject.create<String>()
    /**
     * Emits raw purchase data paired with its signature when the owned SKU list is missing or
     * empty.
     */
    val showOldPurchases = PublishSubject.create<PurchasesData.OldPurchasesData>()

    // allows to call billing-related functions from the context of activity / fragment in Android
    private var iabService: IInAppBillingService? = null
    /**
     * Kept so destroy can unbind the same connection that bindIABService registered.
     */
    private var iabServiceConnection: ServiceConnection? = null

    // here we store prices of our in-app purchases
    private val prices: MutableMap<String, String?> = LinkedHashMap()

    // complete information about the in-app purchases
    private val skuDetailsMap: MutableMap<String, JSONObject> = LinkedHashMap()

    // reference to the context of the Activity, so we can call billing-related functions
    private val contextRef: WeakReference<Activity> = WeakReference(activity)

    // SKU ID of the lifetime in-app purchase
    private val skuLife: String = PREMIUM_LIFETIME
    /**
     * Binding completes asynchronously, and loading starts only in onServiceConnected, so results
     * reach callers later through the subjects.
     */
    fun bindIABService() {
        showProgress.onNext(true)
        // here we initialize a new connection to Google Play
        iabServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                iabService = IInAppBillingService.Stub.asInterface(service)
                // Casts the held activity to BaseActivity, and its stored subscription flag, not
                // the constructor's, decides whether purchases are restored.
                queryIab((contextRef.get() as BaseActivity).storage.isSubscribed)
            }

            override fun onServiceDisconnected(name: ComponentName) {
                // After a disconnect, every service call below sees a null service and yields no
                // data.
                iabService = null
            }
        }
        contextRef.get()?.bindService(
                Intent(ACTION_BIND).setPackage(PACKAGE),
                iabServiceConnection!!, Context.BIND_AUTO_CREATE)
    }

    private fun queryIab(isSubscribed: Boolean) {
        if (isSubscribed) {
            RestoringExistingPurchasesTask().execute()
        }
        // Prices are loaded in every case, alongside any restore task.
        LoadingPricesFromPlayStoreTask().execute()
    }

    @Throws(RemoteException::class)
    private fun parseExistingPurchases(type: String): String? { // sending data to the Google Play and extracting result coming back
        // When the service is not bound, queryItems is null, so the response check fails and the
        // returned message ends in "null".
        val queryItems = iabService?.getPurchases(3, contextRef.get()?.packageName, type, null)
        return if (queryItems?.getInt("RESPONSE_CODE") == 0) {
            checkPurchases(queryItems)
            null
        } else {
            "In-app billing error: " + queryItems?.getInt("RESPONSE_CODE")
        }
    }

    // task loading the subscription prices and details from Google Play
    @SuppressLint("StaticFieldLeak")
    private inner class LoadingPricesFromPlayStoreTask : AsyncTask<Void?, Bundle, String?>() {
        override fun doInBackground(vararg params: Void?): String? {
             try {
                // for subscription pricing and data
                parsePrices(TYPE_SUBS)
                return null
            } catch (e: RemoteException) {
                 return e.message
            }

        }

        /**
         * Runs on the main thread with the bundle published by parsePrices, so both maps are only
         * written from there.
         */
        override fun onProgressUpdate(vararg values: Bundle) {
            val result: Bundle? = values[0]
            val response: Int? = result?.getInt("RESPONSE_CODE")
            if (response != 0) { // 0 indicates result was valid, no other number is valid
                showNotification.onNext("In-app billing error: $response")
            } else {
                val listProducts = result?.getStringArrayList("DETAILS_LIST")
                if (listProducts != null) {
                    for (obj in listProducts) {
                        // A repeated productId overwrites its earlier entry in both maps.
                        val item = JSONObject(obj)
                        val sku = item.optString("productId")
                        // add price with corresponding sku to map of SKUDetails
                        skuDetailsMap[sku] = item

                        val localizedPriceString: String = item.optString("price")
                        val priceAmount = item.optString("price_amount_micros")
                        val priceCurrencyCode = item.optString("price_currency_code")
                        val priceAmountString = StringBuilder(priceAmount)
                        // Turns micros into a decimal: "12990000" has length 8, so the point goes
                        // at offset 2, giving "12.990000" and 12.99; "500000" gives ".500000" and
                        // 0.5.
                        val priceOffset = if (priceAmount.length > 6) priceAmount.length - 6 else 0
                        priceAmountString.insert(priceOffset, ".")
                        val priceAmountDouble = priceAmountString.toString().toDouble()
                        prices[sku] = localizedPriceString
                        updatePricesSubscription.onNext(SkuModel(sku, localizedPriceString, priceAmountDouble, priceCurrencyCode))
                    }
                }
            }
        }

        override fun onPostExecute(s: String?) {
            s?.let { showNotification.onNext(s) }
            showProgress.onNext(false)
        }

        /**
         * Requests details for a fixed list of eight SKUs under the given type; a null result,
         * such as when the service is unbound, publishes nothing.
         */
        @Throws(RemoteException::class) fun parsePrices(type: String?) {
            val skuList = ArrayList<String>()
            skuList.add(PREMIUM_HARD_YEARLY)
            skuList.add(skuLife)
            skuList.add(PREMIUM_MONTH)
            skuList.add(PREMIUM_QUARTERLY)
            skuList.add(PREMIUM_QUARTERLY_NT)
            skuList.add(PREMIUM_QUARTERLY_WEEKLY)
            skuList.add(PREMIUM_YEARLY)
            skuList.add(PREMIUM_YEARLY_JP)

            val queryProducts = Bundle()
            queryProducts.putStringArrayList("ITEM_ID_LIST", skuList)

            val result = iabService?.getSkuDetails(3, contextRef.get()?.packageName,
                type, queryProducts)

            if (result != null) {
                publishProgress(result)
            }
        }

    }

    // task restoring the existing purchases
    @SuppressLint("StaticFieldLeak")
    private inner class RestoringExistingPurchasesTask : AsyncTask<Void?, Void?, String?>() {
        /**
         * Stops at the first error, so a failing in-app query skips the subscription query.
         */
        override fun doInBackground(vararg p0: Void?): String? {
            try {
                val lifetimeResult = parseExistingPurchases(TYPE_INAPP) // parsing lifetime purchase data
                if (lifetimeResult != null) {
                    return lifetimeResult
                }
                // Uses the constructor flag, while the task itself only runs when the activity's
                // stored flag is true.
                if (!isSubscribed) {
                    // subscriptions are parsed only when not subscribed yet
                    val subsResult = parseExistingPurchases(TYPE_SUBS)
                    if (subsResult != null) {
                        return subsResult
                    }
                }
                return null
            } catch (e: RemoteException) {
                return e.message
            }

        }

        override fun onPostExecute(s: String?) {
            s?.let { showNotification.onNext(s) }
        }
    }

    /**
     * Reads the three parallel lists that the service returns for owned items.
     */
    private fun checkPurchases(ownedItems: Bundle?) {
        val ownedSkus = ownedItems?.getStringArrayList("INAPP_PURCHASE_ITEM_LIST")
        val data = ownedItems?.getStringArrayList("INAPP_PURCHASE_DATA_LIST")
        val signatures = ownedItems?.getStringArrayList("INAPP_DATA_SIGNATURE_LIST")

        if(data == null) throw NullPointerException()

        // Each entry is routed by whether the owned SKU list is empty, not by the entry itself;
        // old purchases pair data[i] with signatures[i] by index.
        for (i in 0 until data.size) {
            if (ownedSkus.isNullOrEmpty()) {
                showOldPurchases.onNext(PurchasesData.OldPurchasesData(data[i], signatures!![i]))
            } else {
                updateInfoSubscription.onNext(data[i])
            }
        }
    }

    // shows progress and starts the Google Play purchase flow for the given subscription
    fun tryToBuySubscription(skuSubs: String?) {
        showProgress.onNext(true)
        try {
            // If the service is not bound, the bundle is null, so pendingIntent!! throws and the
            // catch reports it when the exception has a message.
            val buyIntentBundle = iabService?.getBuyIntent(3, contextRef.get()?.packageName,
                skuSubs, TYPE_SUBS, null)
            val pendingIntent = buyIntentBundle?.getParcelable<PendingIntent>("BUY_INTENT")
            // The outcome comes back to the activity's onActivityResult with request code 1001.
            contextRef.get()?.startIntentSenderForResult(pendingIntent!!.intentSender, 1001, Intent(), 0, 0, 0)
        } catch (e: Exception) {
            e.message?.let { showNotification.onNext(it) }
        }

    }

    fun destroy() {
        // Unbinding is skipped when the helper was never bound or the activity is gone, and the
        // service reference is cleared either way.
        if (iabServiceConnection != null && contextRef.get() != null) {
            contextRef.get()?.unbindService(iabServiceConnection!!)
        }
        iabService = null
    }

    /**
     * Returns null until the price task has delivered this SKU.
     */
    fun getPrice(sku: String): String? {
        return prices[sku]
    }

    fun getSkuDetails(sku: String): JSONObject? {
        return skuDetailsMap[sku]
    }

    fun getSubscriptionPeriod(sku: String): String? {
        // Returns null when the SKU is unknown or its details lack the field.
        var period = skuDetailsMap[sku]?.optString("subscriptionPeriod", null)

        if (!period.isNullOrEmpty()) {
            // Strips every "P", so "P1M" becomes "1M" and "P1Y" becomes "1Y"; null or empty values
            // are returned unchanged.
            period = period?.replace("P", "")
        }

        return period
    }

    companion object {
        val PREMIUM_QUARTERLY_NT = "com.brilabex.family_quarterlynt"
        val PREMIUM_QUARTERLY_WEEKLY = "com.brilabex.family_weeklynt"
        val PREMIUM_QUARTERLY = "com.brilabex.family.premium_quarterly"
        val PREMIUM_HARD_YEARLY = "com.brilabex.family.hard_premium_yearly"
        val PREMIUM_MONTH = "1com.brilabex.location_history_monthlysubscription"
        val PREMIUM_YEARLY = "com.brilabex.family.premium_yearly"
        val PREMIUM_YEARLY_JP = "com.brilabex.family.premium_yearly.jp"
        val PREMIUM_LIFETIME = "com.brilabex.family.premium_lifetime_2015"
        private const val TYPE_SUBS = "subs"
        private const val ACTION_BIND = "com.android.vending.billing.InAppBillingService.BIND"
        private const val PACKAGE = "com.android.vending"
        private const val TYPE_INAPP = "inapp"
    }

    /**
     * Sealed, so handlers of showOldPurchases can match on it exhaustively; it currently has one
     * case.
     */
    sealed class PurchasesData {
        class OldPurchasesData(val purchase: String, val signature: String) : PurchasesData()
    }
}
