/*
 * Two SOS flows start from the alert button, each a chain of dialogs answered in turn. The first
 * confirms the alert, answers the call consent positively, then waits for a push of type 1 to Bob
 * and for the sent notice. The second adds a member and gives two members phones, removes one
 * member's name, marks a purchase and turns on sos_auto_call. It then agrees to calls and counts
 * the refusals logged under CrashReporter.
 */
package com.brilabex.garvivo.android.main.dashboard

import android.content.DialogInterface
import android.view.View
import app.dispatch5.GroupManager
import billing2.BillingManager
import com.android.billingclient.api.Purchase
import com.brilabex.garvivo.android.Family.Companion.call
import com.brilabex.garvivo.android.Family.Companion.pushes
import com.brilabex.garvivo.android.Family.Companion.register
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.FamilyJoinRequest
import com.brilabex.garvivo.android.data.api.FamilyUpdateUserRequest
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.main.dashboard.MapScreen.Companion.answer
import com.brilabex.garvivo.android.main.dashboard.MapScreen.Companion.string
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog

/** The drawer's SOS, confirmed: the family is alerted. */
@RunWith(RobolectricTestRunner::class)
class SosTest {
    companion object {
        private val backend get() = server.LocalBackend.server

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun sosFromTheDrawerAlertsTheFamily() {
        val screen = MapScreen(Family(backend))
        screen.activity.findViewById<View>(R.id.button_alert).performClick()
        // The first dialog after the tap is answered positively. The consent dialog is waited for
        // next.
        answer(DialogInterface.BUTTON_POSITIVE)
        // No SOS call consent is stored yet: it is asked for, and "later" goes on with the alert.
        val consent = string(R.string.dialog_sos_phone_calls_text)
        // Matches on the message text, so the wait ends only once the consent dialog is the latest
        // dialog.
        assertTrue(waitUntil { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString() == consent })
        answer(DialogInterface.BUTTON_POSITIVE)

        assertTrue(waitUntil { pushes(backend, 1, screen.family.bob.ID).isNotEmpty() })
        assertTrue(waitUntil { screen.notificationText() == string(R.string.map_menu_alertSent) })
    }

    @Test
    fun sosCallsEveryMemberWithAPhoneAfterOneWithoutAName() {
        val family = Family(backend)
        val carl = register("Carl")
        // Carl joins the family through the backend as a third member.
        call<ResponseBase>(FamilyJoinRequest(carl.UserHash, family.code))
        for ((id, phone) in listOf(family.bob.ID to "+420601000001", carl.ID to "+420601000002"))
            // Ann's registration sets a phone number for Bob and for Carl in the family group.
            call<ResponseBase>(FamilyUpdateUserRequest(family.annRegistration.UserHash, family.groupId, id, null, phone, null, null))
        // Built after the phones are stored, so the synced group carries them.
        val screen = MapScreen(family)
        // Bob, listed before Carl, has his phone but no name in the group.
        GroupManager.getSelectedGroup()!!.getMember(family.bob.ID)!!.name = null
        // Paid, and the console turns SOS calls on.
        BillingManager.purchases["yearly"] = Purchase("""{"orderId":"GPA.1","productId":"yearly","purchaseToken":"t1","purchaseState":1}""", "sig")
        val config = RemoteConfigProvider.getInstance().remoteConfig
        // The current values are carried over as strings, with sos_auto_call added, so the other
        // settings keep their values in the new defaults.
        config.setDefaultsAsync(config.all.mapValues { it.value.asString() as Any } + ("sos_auto_call" to "true"))

        screen.activity.findViewById<View>(R.id.button_alert).performClick()
        answer(DialogInterface.BUTTON_POSITIVE)
        val consent = string(R.string.dialog_sos_phone_calls_text)
        assertTrue(waitUntil { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString() == consent })
        answer(DialogInterface.BUTTON_NEGATIVE) // agrees to SOS calls

        // Each call goes to the voice service, which turns it down here: one refusal per member called.
        assertTrue(waitUntil { ShadowLog.getLogsForTag("CrashReporter").count { it.throwable?.message?.startsWith("Voice calls") == true } == 2 })
    }
}
