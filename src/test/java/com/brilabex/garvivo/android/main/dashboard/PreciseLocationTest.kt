/*
 * The first test reports an imprecise location for Bob before the map loads, so his card shows the
 * ask-for-precise button. Tapping it opens AskPreciseLocationDialog, whose action must make the
 * backend queue a push of type 32 to Bob. The second test shows the dialog directly with Bob's ID
 * and checks that its model's client loses all observers after dismiss.
 */
package com.brilabex.garvivo.android.main.dashboard

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.call
import com.brilabex.garvivo.android.Family.Companion.pushes
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.UserLocRequest
import com.brilabex.garvivo.android.main.dashboard.MapScreen.Companion.string
import com.brilabex.garvivo.android.ui.precise.AskPreciseLocationDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A member whose location is imprecise (over 1000 m): the card's button asks them, through the dialog, to turn on precise location. */
@RunWith(RobolectricTestRunner::class)
class PreciseLocationTest {
    companion object {
        private val backend get() = server.LocalBackend.server

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun theCardAsksAnImpreciseMemberForPreciseLocation() {
        val family = Family(backend)
        // Stored on the backend as Bob's location. 1500 is the value above the 1000 m mark that
        // the class is about.
        call<ResponseBase>(UserLocRequest(family.bob.UserHash, Family.BOB_LAT, Family.BOB_LNG, System.currentTimeMillis() / 1000,
            1500, "Prague", 0.5, "network", null, true, 0, null))
        // The map is built only after the location is stored, so its first load already sees it.
        val screen = MapScreen(family)
        val button = screen.openBobsCard().findViewById<TextView>(R.id.action_btn)
        assertEquals(string(R.string.ask_for_precise_location), button.text.toString())
        button.performClick()

        val fragments = screen.activity.supportFragmentManager
        // The dialog is shown later. A set view means its layout, with the action button, exists.
        assertTrue(waitUntil { (fragments.findFragmentByTag("AskPreciseLocationDialog") as DialogFragment?)?.view != null })
        // Looked up again by tag, since the earlier lookup was inside the wait.
        fragments.findFragmentByTag("AskPreciseLocationDialog")!!.requireView().findViewById<TextView>(R.id.action).performClick()
        assertTrue(waitUntil { pushes(backend, 32, family.bob.ID).isNotEmpty() })
    }

    @Test
    fun aDismissedDialogStopsListening() {
        val screen = MapScreen(Family(backend))
        // The dialog gets Bob's ID under user_id in its arguments.
        val dialog = AskPreciseLocationDialog().apply { arguments = bundleOf("user_id" to screen.family.bob.ID) }
        dialog.show(screen.activity.supportFragmentManager, "AskPreciseLocationDialog")
        assertTrue(waitUntil { dialog.view != null })
        // hasObservers is a LiveData check: while shown, the dialog must be observing its client.
        assertTrue(dialog.model.client.hasObservers())

        dialog.dismiss()
        // The result is ignored; the assert below gives the verdict.
        waitUntil(3) { !dialog.model.client.hasObservers() }
        assertFalse(dialog.model.client.hasObservers())
    }
}
