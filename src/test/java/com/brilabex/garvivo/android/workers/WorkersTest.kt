package com.brilabex.garvivo.android.workers

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import billing2.BillingManager
import billing2.PremiumPlan
import com.android.billingclient.api.Purchase
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.Family
import com.google.firebase.storage.FirebaseStorage
import debuglog.DebugLogUploader
import debuglog.DebugLogger
import debuglog.LogLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Background work the app schedules, each run as WorkManager runs it: the purchase check and the debug log upload. */
@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theDailyPurchaseCheckEndsAPremiumTheStoreNoLongerHas() {
        Family.signIn(Family.register("Ann"))
        // A subscription kept from an earlier session; the store (billing stand-in) now answers unpaid.
        val code = PremiumPlan.YEARLY.code
        BillingManager.purchases[code] = Purchase("""{"orderId":"GPA.1","productId":"$code","purchaseToken":"t1","purchaseState":1}""", "sig")
        BillingManager.publishPremiumState()
        assertTrue(BillingManager.isPremium())

        // The "purchase-check" request h_2 enqueues after the remote config, run at its time.
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.Builder(PurchaseFetcherWorker::class.java).build())

        assertTrue(Family.waitUntil(10) { !BillingManager.isPremium() })
        assertEquals("[]", App.instance.userSession.prefs.getString("premium_purchase_statuses", null))
    }

    @Test
    fun theDebugLogIsUploadedForTheUserAndThenDeleted() {
        val ann = Family.register("Ann")
        Family.signIn(ann)
        // The FL debug log switched on for a day, as the remote debug switch leaves it.
        DebugLogger.getPrefs().edit().putBoolean(LogLevel.FL_DEBUG_LOGGER.prefKey, true)
            .putLong("AUTOMATICALLY_UPLOAD_LOGS_TIME", System.currentTimeMillis() + 86_400_000).commit()
        DebugLogger.log("sync started")
        val dir = app.getDir("debug_logs", 0)
        assertTrue(Family.waitUntil { dir.listFiles().orEmpty().any { it.name.startsWith("fl_log") } })
        val file = dir.listFiles()!!.first { it.name.startsWith("fl_log") }

        // After the purchase check every start enqueues (its future never completes), as on a device.
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.Builder(PurchaseFetcherWorker::class.java).build())
        DebugLogUploader.enqueueLogUpload(0)

        val stored = "gs://support-files.example/DebugLogs/${ann.ID}/${file.name}"
        assertTrue(Family.waitUntil(10) { FirebaseStorage.getInstance().getBytes(stored) != null })
        assertTrue(String(FirebaseStorage.getInstance().getBytes(stored)).endsWith(": sync started\n"))
        assertTrue(Family.waitUntil { !File(dir, file.name).exists() })
    }
}
