/*
 * Taps the map's check-in button and confirms the dialog with its positive button. The test then
 * waits for two effects: a push of type 4 queued on the backend for Bob, and a notification bar
 * that starts with the check-in text. MapScreen handles login, activity setup and the wait for the
 * first sync.
 */
package com.brilabex.garvivo.android.main.dashboard

import android.content.DialogInterface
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

/** The map's check-in, confirmed: the family is told and the user sees where they checked in. */
@RunWith(RobolectricTestRunner::class)
class CheckInTest {
    companion object {
        private val backend get() = server.LocalBackend.server

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun checkInReachesTheFamily() {
        val screen = MapScreen(Family(backend))
        screen.view(R.id.checkin).performClick()
        answer(DialogInterface.BUTTON_POSITIVE)

        // pushes filters the backend's queued pushes by type 4 and Bob's ID; waitUntil polls until
        // one appears.
        assertTrue(waitUntil { pushes(backend, 4, screen.family.bob.ID).isNotEmpty() })
        // Only the fixed text before the "%1$@" placeholder is compared; for a string such as
        // "Checked in at %1$@" the prefix is "Checked in at ", whatever place follows.
        val checkedIn = string(R.string.map_menu_checkinSent).substringBefore("%1$@")
        assertTrue(waitUntil { screen.notificationText().startsWith(checkedIn) })
    }
}
