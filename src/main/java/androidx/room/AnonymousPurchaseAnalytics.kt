/*
 * Sends analytics for a purchase token to a backend, with at most one send in flight per token and
 * no resend once a send succeeds. sendPurchaseAnalytics checks and marks the token under the
 * shared BillingManager.dispatcher lock, then tries sendAnalyticsOnce up to three times.
 * sendAnalyticsOnce gathers session and device identifiers, builds a LoginPurchaseModel and posts
 * it. The in-flight set processedOrders and the persisted token set in preferences are shared with
 * BillingManager.
 */
package androidx.room

import analytics.events.Analytics
import app.dispatch5.NotificationFenceHelper
import app.dispatch5.PurchaseEventHolder
import app.ui.logBilling
import billing2.BillingManager
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.network.requests.LoginPurchaseModel
import com.brilabex.garvivo.android.network.services.PurchaseEventService
import com.brilabex.garvivo.android.utils.AdIdHolder
import ik.d_2 as CrashReporter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

class AnonymousPurchaseAnalytics {
    suspend fun sendPurchaseAnalytics(token: String, sourceId: String) {
        // The check and the add sit under one lock, so two concurrent calls for the same token
        // cannot both pass the check.
        BillingManager.dispatcher.lock()
        try {
            if (BillingManager.preferences.prefs
                    .getStringSet("processed_purchase_tokens", emptySet<String?>())!!.contains(token) ||
                BillingManager.processedOrders.contains(token)
            ) {
                logBilling("Anonymous analytics already sent or being sent for token: $token")
                // Returning here still unlocks through the finally block, and the token is not
                // marked in flight again.
                return
            }
            BillingManager.processedOrders.add(token)
        } finally {
            BillingManager.dispatcher.unlock()
        }

        try {
            // Up to three attempts, pausing longer after each failure.
            for (i in 0..2) {
                try {
                    sendAnalyticsOnce(token, sourceId)
                    // The token is persisted only after a successful send, so tokens whose sends
                    // failed can be sent again by a later call.
                    BillingManager.preferences.addProcessedPurchaseToken(token)
                    logBilling("Purchase data for analytics sent successfully!")
                    return
                } catch (e: Exception) {
                    CrashReporter.getInstance().recordException(e)
                    logBilling("Error sending purchase analytics (retry " + (i + 1) + "/3)")
                    if (i < 2) {
                        // The wait is 2000 ms after the first failure and 4000 ms after the
                        // second; no wait follows the third.
                        val backoffDuration = ((i + 1) * 2000L)
                        delay(backoffDuration)
                    }
                }
            }
        } finally {
            BillingManager.dispatcher.lock()
            try {
                // This runs on success, on exhausted retries and on cancellation, so a stale
                // in-flight mark never blocks later calls.
                BillingManager.processedOrders.remove(token)
            } finally {
                BillingManager.dispatcher.unlock()
            }
        }
    }

    private suspend fun sendAnalyticsOnce(token: String, sourceId: String) {
        val context = App.Companion.getInstance()
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // Each lookup waits at most 3 seconds, blocking the calling thread; a timeout or error
        // gives null rather than aborting the send.
        val sessionId = runCatching {
            Tasks.await(firebaseAnalytics.getSessionId(), 3L, TimeUnit.SECONDS)
        }.getOrNull()

        val firebaseUserId = runCatching {
            Tasks.await(firebaseAnalytics.getAppInstanceId(), 3L, TimeUnit.SECONDS)
        }.getOrNull()

        val appsFlyerUID = runCatching {
            AppsFlyerLib.getInstance().getAppsFlyerUID(context)
        }.getOrNull()

        val userId = BillingManager.preferences.loginResponse.ID
        val request = LoginPurchaseModel(
            token,
            appsFlyerUID,
            userId.toString(),
            AdIdHolder.advertisingId ?: "",
            BillingManager.getAnalyticsSource(sourceId),
            NotificationFenceHelper.lastSource,
            Analytics.sessionSource(),
            firebaseUserId,
            sessionId?.toString() ?: "",
            sourceId
        )
        // The holder is created on first use and reused by later sends.
        if (BillingManager.pendingCallback == null) {
            BillingManager.pendingCallback = PurchaseEventHolder(PurchaseEventService.Factory.create())
        }
        val repository = BillingManager.pendingCallback
            ?: throw IllegalStateException("PurchaseRepository is null")
        repository.purchaseEventService.sendLoginPurchaseSuspend(request)
    }
}
