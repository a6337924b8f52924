package billing2

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import api.ApiClient2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.brilabex.garvivo.android.data.api.UserRegisterRequest
import com.brilabex.garvivo.android.data.api.UserRegisterResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * Purchase -> server check -> premium, on the unpaid billing stand-in and the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseFlowTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    /** The purchases the billing stand-in's store holds: only a test fills it, making the store answer paid. */
    @Suppress("UNCHECKED_CAST")
    private val store get() = BillingClient::class.java.getDeclaredField("PURCHASES").apply { isAccessible = true }.get(null) as MutableList<Purchase>

    @After
    fun emptyStore() = store.clear()

    private fun logIn() {
        val user = ApiClient2.request(UserRegisterRequest("Ann", "ann.${System.nanoTime()}@example.org", null,
            "5f4dcc3b5aa765d61d8327deb882cf99", null, null, "udid-ann")).blockingGet() as UserRegisterResponse
        BillingManager.preferences.setLoginResponse(user)
    }

    private fun paid(token: String) =
        Purchase("""{"orderId":"GPA.$token","productId":"${PremiumPlan.YEARLY.code}","purchaseToken":"$token","purchaseState":1}""", "sig")

    /** The backend's answers to the store receipts the app sent it, as PurchaseCheckCallback logs them. */
    private fun checks() = ShadowLog.getLogsForTag("Garvivo.Billing").map { it.msg }.filter { it.startsWith("Check purchase on server Status") }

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

        BillingManager.billingClient.endConnection() // as at a fresh start, whatever an earlier test connected
        // Not connected yet: this connects and loads the plans; the second call opens the store sheet.
        BillingManager.launchPurchaseFlow(activity, PremiumPlan.YEARLY.code, PurchaseSource.ONBOARDING)
        idleUntil { BillingManager.getProductDetails(PremiumPlan.YEARLY.code) != null }
        BillingManager.launchPurchaseFlow(activity, PremiumPlan.YEARLY.code, PurchaseSource.ONBOARDING)
        idleUntil { codes.isNotEmpty() }

        assertEquals(listOf(BillingClient.BillingResponseCode.USER_CANCELED), codes)
        assertFalse(BillingManager.isPremium())
    }

    @Test
    fun aPaidStorePurchaseIsReportedAndSentToTheBackendWhichRefusesItSoTheAppStaysUnpaid() {
        logIn()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        BillingManager.connectBillingClient()
        idleUntil { BillingManager.getProductDetails(PremiumPlan.YEARLY.code) != null }

        store += paid("t2")
        BillingManager.launchPurchaseFlow(activity, PremiumPlan.YEARLY.code, PurchaseSource.IN_APP)
        idleUntil { checks().isNotEmpty() }

        assertEquals(listOf("Check purchase on server Status : ERROR"), checks())
        val purchase = ShadowLog.getLogsForTag("AppsFlyer").map { it.msg }.single { "af_purchase" in it }
        assertTrue(purchase, "placement=inapp" in purchase && "order_id=GPA.t2" in purchase)
        assertFalse(BillingManager.isPremium())
        assertFalse(BillingManager.purchases.containsKey(PremiumPlan.YEARLY.code))
    }

    @Test
    fun aPurchaseTheStoreStillHoldsIsCheckedAgainOnConnectingAndStaysUnpaidWhenRefused() {
        logIn()
        store += paid("t3")
        BillingManager.connectBillingClient()
        // The subscription and the one-time queries each hand the owned purchase on to a server check.
        idleUntil { checks().size == 2 }

        assertEquals(2, checks().count { it.endsWith("ERROR") })
        assertFalse(BillingManager.isPremium())
        assertTrue(BillingManager.purchases.isEmpty())
    }
}
