/*
 * Handles billing-service connection events. A disconnect is only logged. A successful setup sends
 * two product-detail queries on the shared billing client: one for in-app products and one for
 * subscriptions. The IDs come from a fixed list and the plan enum, extended by whichever optional
 * remote-config sections are present. Null or empty IDs are dropped and duplicates removed before
 * each query is sent. Existing purchases are queried last; any non-OK setup result skips all of
 * this.
 */
package app.util2

import android.os.Looper

import app.ui.logBilling

import billing.ResultCallback
import billing2.BillingManager
import billing2.PremiumPlan

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.brilabex.garvivo.android.utils.RemoteConfigProvider

/**
 * The billing connection listener: once connected, it queries the in-app and subscription products.
 */
open class DeviceHelper(@JvmField val kind: Int) : BillingClientStateListener {
    companion object {
        @JvmField
        var sharedInstance: DeviceHelper? = null

        @JvmField
        var alternateInstance: DeviceHelper? = null

        /**
         * A thread without a looper yields null here, so the comparison returns false.
         */
        @JvmStatic
        fun isOnMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
    }

    override fun onBillingServiceDisconnected() {
        logBilling("Billing client was NOT connected")
    }

    /**
     * Any response code other than OK skips every query below without logging.
     */
    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            logBilling("Billing client was connected")

            val billingClient = BillingManager.billingClient

            // SKU
            val skuList = ArrayList<QueryProductDetailsParams.Product>()
            val codes = arrayListOf<String?>(
                "com.fl.andr.inapp.alerts6.99nt",
                "com.fl.andr.inapp.lochistory7.99nt",
                "com.fl.andr.inapp.2features9.99nt"
            )

            // Remote-config IDs are appended after the fixed codes; a null list leaves only the
            // three fixed ones.
            RemoteConfigProvider.instance.inAppUpsellOnboardingConfig.products?.let { codes.addAll(it) }

            // toSet keeps first-seen order while removing duplicates, so an ID in both the fixed
            // list and remote config is queried once.
            codes
                .filterNotNull()
                .filter { it.isNotEmpty() }
                .toSet()
                .forEach { code ->
                    skuList.add(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(code)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    )
                }

            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder().setProductList(skuList).build()

            // The call returns at once and results go to the callback, so the log below only
            // records that the request was sent.
            billingClient.queryProductDetailsAsync(
                queryProductDetailsParams, ResultCallback(9)
            )
            logBilling("querySkuDetails")

            // SUBS
            val subsList = ArrayList<String?>()
            // Plan enum codes come first; IDs from remote-config sections are appended after them.
            subsList.addAll(PremiumPlan.entries.map { it.code })

            val remoteConfigProvider = RemoteConfigProvider.instance
            val newPaywall = remoteConfigProvider.otherPlansPaywall
            val myPlansPaywall = remoteConfigProvider.inAppPaywallConfig
            val timer = remoteConfigProvider.getUniversalMonetizeConfig().secondaryPaywallTimer
            val planWithIntroAndOtherPlans = remoteConfigProvider.getUniversalMonetizeConfig().twoPlansWithIntroAndOtherPlans

            // Each optional section below adds IDs only when present; a null section contributes
            // nothing.
            timer?.let { subsList.add(it.productId) }

            newPaywall?.let { paywall ->
                subsList.addAll(paywall.pro.products.map { it.productId })
                subsList.addAll(paywall.base.products.map { it.productId })
            }

            // The welcome, pro and base groups are each optional and checked independently.
            planWithIntroAndOtherPlans?.let {
                it.welcome?.let { welcome ->
                    subsList.addAll(welcome.products.map { product -> product.productId })
                }
                it.pro?.let { pro ->
                    subsList.addAll(pro.products.map { product -> product.productId })
                }
                it.base?.let { base ->
                    subsList.addAll(base.products.map { product -> product.productId })
                }
            }

            myPlansPaywall?.let {
                subsList.addAll(it.products.map { product -> product.productId })
                // The offer's entries are added as they are, since they are already ID strings.
                subsList.addAll(it.offer.products)
            }

            val blackFridayPaywall = remoteConfigProvider.getUniversalMonetizeConfig().blackFridayPaywall
            blackFridayPaywall?.let { subsList.add(it.productId) }

            val subsProductList = ArrayList<QueryProductDetailsParams.Product>()
            // Unlike the in-app list, whitespace-only IDs are also removed here; for example ["a",
            // null, " ", "a"] yields one SUBS product "a".
            subsList
                .filterNotNull()
                .filterNot { it.isBlank() }
                .distinct().forEach { code ->
                    subsProductList.add(
                        QueryProductDetailsParams.Product.newBuilder().setProductId(code).setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    )
                }

            val queryProductDetailsParamsSubs =
                QueryProductDetailsParams.newBuilder().setProductList(subsProductList).build()
            billingClient.queryProductDetailsAsync(
                queryProductDetailsParamsSubs,
                ResultCallback(8)
            )

            // Runs right after both queries are sent, without waiting for either callback.
            BillingManager.queryExistingPurchases()
        }
    }
}
