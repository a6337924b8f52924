/*
 * Registers a fresh user on the backend and stores the login. Then, for each of two codes, it
 * opens PremiumActivity, opens its redeem screen and submits the code. redeem returns the screen's
 * error TextView once it is visible or when its wait runs out, and the test checks the
 * invalid-code message and that no premium was granted.
 */
package com.brilabex.garvivo.android.ui.premium.redeem

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import api.ApiClient2
import billing2.BillingManager
import com.brilabex.garvivo.android.data.api.UserRegisterRequest
import com.brilabex.garvivo.android.data.api.UserRegisterResponse
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import analytics.events.InviteSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Redeem a code on the paywall host against the backend stand-in, which holds no codes.
 */
@RunWith(RobolectricTestRunner::class)
class EnterRedeemCodeTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    /**
     * Each call builds a new activity, so the two codes never share a screen. last() picks the
     * most recently added redeem fragment and throws if openRedeem added none.
     */
    private fun redeem(code: String): TextView {
        val intent = PremiumActivity.createIntent(RuntimeEnvironment.getApplication(), InviteSource.IN_APP)
        val activity = Robolectric.buildActivity(PremiumActivity::class.java, intent).setup().get()
        activity.openRedeem()
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.supportFragmentManager.fragments.filterIsInstance<EnterRedeemCodeFragment>().last().requireView()
        view.findViewById<EditText>(R.id.code).setText(code)
        view.findViewById<View>(R.id.btn_continue).performClick()
        val error = view.findViewById<TextView>(R.id.error)
        // Up to 50 rounds of 100 ms looper time and 10 ms real sleep. The error view is returned
        // even if it never showed, so the visibility assertion reports a timeout.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (error.visibility == View.VISIBLE) return error
            Thread.sleep(10)
        }
        return error
    }

    @Test
    fun aCodeAndAnEmptyOneAreRefusedWithTheirMessage() {
        // blockingGet waits on the test thread for the backend's answer, and the cast fails on any
        // other response type. The nanoTime suffix keeps the address new on every run.
        val user = ApiClient2.request(UserRegisterRequest("Ann", "ann.${System.nanoTime()}@example.org", null,
            "5f4dcc3b5aa765d61d8327deb882cf99", null, null, "udid-ann")).blockingGet() as UserRegisterResponse
        BillingManager.preferences.setLoginResponse(user)
        for (code in listOf("ABCD-EFGH-IJKL-MNOP", "")) {
            val error = redeem(code)
            assertEquals(View.VISIBLE, error.visibility)
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.subscription_invalid_redeem_code), error.text.toString())
            assertFalse(BillingManager.isPremium())
        }
    }
}
