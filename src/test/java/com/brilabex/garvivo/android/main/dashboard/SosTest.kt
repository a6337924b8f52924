package com.brilabex.garvivo.android.main.dashboard

import android.content.DialogInterface
import android.view.View
import com.brilabex.garvivo.android.Family.Companion.pushes
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.main.dashboard.MapScreen.Companion.answer
import com.brilabex.garvivo.android.main.dashboard.MapScreen.Companion.string
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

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
        answer(DialogInterface.BUTTON_POSITIVE)
        // No SOS call consent is stored yet: it is asked for, and "later" goes on with the alert.
        val consent = string(R.string.dialog_sos_phone_calls_text)
        assertTrue(waitUntil { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString() == consent })
        answer(DialogInterface.BUTTON_POSITIVE)

        assertTrue(waitUntil { pushes(backend, 1, screen.family.bob.ID).isNotEmpty() })
        assertTrue(waitUntil { screen.notificationText() == string(R.string.map_menu_alertSent) })
    }
}
