/*
 * Sends the data for one purchase token to the analytics backend and guards against sending the
 * same token twice. Under the dispatcher lock it checks a stored token set and the in-memory
 * processedOrderIds set, and it returns early if the token is in either. Otherwise it marks the
 * token as in flight and releases the lock. It then makes up to three attempts to build and post a
 * LoginPurchaseModel, and a success records the token through addProcessedPurchaseToken. A final
 * locked step removes the token from processedOrderIds, so a later call can try again after all
 * attempts fail.
 */
package androidx.room

import app.analytics.events.Analytics
import app.billing.BillingManager
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.network.requests.LoginPurchaseModel
import com.brilabex.garvivo.android.network.services.PurchaseEventService
import com.brilabex.garvivo.android.utils.DeviceUtils
import coroutines.delayMillis
import debuglog.DebugLogger
import logging.Log2
import purchases.AppData
import app.background.PurchaseEventHolder
import reporting.ErrorReporter
import java.util.concurrent.TimeUnit

/**
 * Sends the purchase data for [purchaseToken] to the analytics backend, trying up to three times.
 */
internal suspend fun sendPurchaseAnalytics(purchaseToken: String, productId: String) {
    // Check if we've already sent analytics for this purchase
    val dispatcher = BillingManager.dispatcher

    // Use a mutex to prevent race conditions
    dispatcher.lock(null)
    // The check and the add share one lock, so two concurrent calls for the same token cannot both
    // pass the check.
    try {
        val processedPurchases = BillingManager.preferences.sharedPreferences.getStringSet(
            "processed_purchase_tokens",
            emptySet()
        )!!

        if (processedPurchases.contains(purchaseToken) ||
            BillingManager.processedOrderIds.contains(purchaseToken)
        ) {
            Log2.debug("[FL] Anonymous analytics already sent or being sent for token: $purchaseToken")
            // The finally below still releases the lock; the token was not added by this call, so
            // nothing needs removing.
            return
        }

        // Mark this purchase as being processed
        BillingManager.processedOrderIds.add(purchaseToken)
    } finally {
        dispatcher.unlock(null)
    }

    var successfullySent = false
    val maxRetries = 3

    try {
        for (retry in 0 until maxRetries) {
            if (successfullySent) break

            try {
                // Get Firebase info
                val app = App.instance
                val firebaseInstance = FirebaseAnalytics.getInstance(app)
                // Each identifier lookup waits at most 3 seconds and turns any failure into null,
                // so one missing identifier does not fail the attempt.
                val sessionId = runCatching {
                    Tasks.await(firebaseInstance.sessionId, 3L, TimeUnit.SECONDS)
                }.getOrNull()
                val appInstanceId = runCatching {
                    Tasks.await(firebaseInstance.appInstanceId, 3L, TimeUnit.SECONDS)
                }.getOrNull()

                // Get AppsFlyer info
                val appsFlyerId = runCatching {
                    AppsFlyerLib.getInstance().getAppsFlyerUID(app)
                }.getOrNull()

                // Create analytics model
                val analyticsModel = LoginPurchaseModel(
                    purchaseToken,
                    appsFlyerId,
                    BillingManager.preferences.getUser().ID.toString(),
                    DeviceUtils.language,
                    BillingManager.getAnalyticsSource(productId),
                    AppData.config,
                    Analytics.signature(),
                    appInstanceId,
                    sessionId?.toString() ?: "",
                    productId
                )

                // Send analytics
                if (BillingManager.purchaseSource == null) {
                    // Created on first use and then reused by later attempts and calls.
                    BillingManager.purchaseSource =
                        PurchaseEventHolder(PurchaseEventService.Factory.create())
                }
                val purchaseRepository =
                    BillingManager.purchaseSource ?: throw IllegalStateException("PurchaseRepository is null")

                purchaseRepository.service.sendLoginPurchaseSuspend(analyticsModel)

                // Mark as successfully processed
                BillingManager.preferences.addProcessedPurchaseToken(purchaseToken)
                DebugLogger.log("[FL] Purchase data for analytics sent successfully!")
                // The flag ends the loop at the next iteration's check.
                successfullySent = true
            } catch (e: Exception) {
                ErrorReporter.getInstance().report(e)
                Log2.error(e, "[FL] Error sending purchase analytics (retry ${retry + 1}/$maxRetries)")
                // The delay grows with each failure: 2000 ms after the first, 4000 ms after the
                // second, and none after the third because no attempt follows.
                if (retry + 1 < maxRetries) {
                    // Wait before retrying
                    delayMillis((retry + 1) * 2000L)
                }
            }
        }
    } finally {
        // The token is no longer being processed
        BillingManager.dispatcher.lock(null)
        // The removal runs after every outcome of the attempts and uses the same lock as the check
        // above.
        try {
            BillingManager.processedOrderIds.remove(purchaseToken)
        } finally {
            BillingManager.dispatcher.unlock(null)
        }
    }
}
