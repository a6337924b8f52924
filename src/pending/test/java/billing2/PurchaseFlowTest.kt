package billing2

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import api.ApiClient2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.brilabex.garvivo.android.data.api.UserRegisterRequest
import com.brilabex.garvivo.android.data.api.UserRegisterResponse
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Purchase -> server check -> premium, on the unpaid billing stand-in and the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseFlowTest {
    companion object {
        private val backend = server.Server()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            System.setProperty("garvivo.api.base", backend.start(0))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    /** Runs the main looper, letting the IO thread answer, until [done] or 5 s. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun aPurchaseOnThePaywallEndsUnpaidAndTheAppStaysUnpaid() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val codes = mutableListOf<Int>()
        BillingManager.purchaseUpdates().subscribe { codes += it }

        // Not connected yet: this connects and loads the plans; the second call opens the store sheet.
        BillingManager.launchPurchaseFlow(activity, PremiumPlan.YEARLY.code, PurchaseSource.ONBOARDING)
        idleUntil { BillingManager.getProductDetails(PremiumPlan.YEARLY.code) != null }
        BillingManager.launchPurchaseFlow(activity, PremiumPlan.YEARLY.code, PurchaseSource.ONBOARDING)
        idleUntil { codes.isNotEmpty() }

        assertEquals(listOf(BillingClient.BillingResponseCode.USER_CANCELED), codes)
        assertFalse(BillingManager.isPremium())
    }

    @Test
    fun aStoreReceiptTheBackendRefusesLeavesTheAppUnpaid() {
        val user = ApiClient2.request(UserRegisterRequest("Ann", "ann.${System.nanoTime()}@example.org", null,
            "5f4dcc3b5aa765d61d8327deb882cf99", null, null, "udid-ann")).blockingGet() as UserRegisterResponse
        BillingManager.preferences.setLoginResponse(user)
        BillingManager.connectBillingClient()
        idleUntil { BillingManager.getProductDetails(PremiumPlan.YEARLY.code) != null }

        val receipt = Purchase("""{"productId":"${PremiumPlan.YEARLY.code}","purchaseToken":"t1","purchaseState":1}""", "sig")
        BillingManager.verifyPurchaseOnServer(receipt)
        // The backend answers unpaid; a recorded purchase within 5 s would be premium.
        idleUntil { BillingManager.purchases.isNotEmpty() }

        assertFalse(BillingManager.isPremium())
        assertFalse(BillingManager.purchases.containsKey(PremiumPlan.YEARLY.code))
    }
}
