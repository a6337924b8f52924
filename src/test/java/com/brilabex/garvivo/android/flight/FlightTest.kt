/*
 * Drives the flight screens under Robolectric against server.LocalBackend, which the companion
 * starts once before any test of the class. The first test follows the detail screen's hand-off to
 * the search screen, then the pick and check-in, and reads the result from the selected group in
 * GroupManager. It then cancels the flight through the detail page's confirm dialog. The second
 * test puts a flight that is already airborne on the member and expects the progress frame. Each
 * screen that gets handed on is captured as an Intent and built with next, so the steps have to
 * run in the order written.
 */
package com.brilabex.garvivo.android.flight

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import app.dispatch5.GroupManager
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.data.model.Flight
import com.brilabex.garvivo.android.views.FlightDetailView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * A member's flight, from the map's flight button: found, checked in, then cancelled, against the backend stand-in;
 * while the plane is in the air its page shows the time flown and the time left.
 */
@RunWith(RobolectricTestRunner::class)
class FlightTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    /**
     * Waits for the activity to start another screen, then builds that screen from the captured
     * Intent's component class and runs it through setup. The cast is unchecked because the class
     * is only known by name at run time.
     */
    @Suppress("UNCHECKED_CAST")
    private fun next(activity: Activity): Activity {
        var intent: Intent? = null
        // The also block keeps the Intent as soon as one appears. If none arrives in time, the
        // assertion fails before the !! below can throw.
        assertTrue(Family.waitUntil(10) { shadowOf(activity).nextStartedActivity?.also { intent = it } != null })
        return Robolectric.buildActivity(Class.forName(intent!!.component!!.className) as Class<Activity>, intent).setup().get()
    }

    @Test
    fun aFlightIsFoundCheckedInAndCancelled() {
        val ann = Family.register("Ann")
        Family.signIn(ann)
        Family.sync()
        // The same Intent opens the detail screen twice: first with no flight, then again after
        // the check-in.
        val detail = Intent(RuntimeEnvironment.getApplication(), FlightDetailActivity::class.java)
            .putExtra(FlightDetailActivity.EXTRA_USERID, ann.ID)
        // No flight yet: the detail screen hands over to the search.
        val search = next(Robolectric.buildActivity(FlightDetailActivity::class.java, detail).setup().get()) as FlightSearchActivity
        search.findViewById<EditText>(R.id.editText_flightCode).setText("BA117")
        search.findViewById<android.view.View>(R.id.btn_checkFlight).performClick()

        val pick = next(search) as FlightPickActivity
        // The flight for the typed code must be the first entry in the pick list, because the
        // click below selects position 0.
        assertEquals("BA117", pick.flights[0].number)
        pick.flightList.performItemClick(null, 0, 0)
        // onButtonCheckIn is called directly with a null view, and the wait that follows polls
        // step until it equals 2.
        pick.onButtonCheckIn(null)
        assertTrue(Family.waitUntil { pick.step == 2 })
        // The check-in is read back from the selected group in GroupManager, so the member's list
        // must hold exactly this one flight number.
        val member = GroupManager.getSelectedGroup()!!.getMember(ann.ID)!!
        assertEquals(listOf("BA117"), member.flights!!.map { it.number })

        val shown = Robolectric.buildActivity(FlightDetailActivity::class.java, detail).setup().get()
        // With one flight the pager has one page. The FlightDetailView inside it is attached
        // later, so the lambda looks the page up again on each poll.
        assertEquals(1, shown.pagerAdapter.count)
        val page = { Family.all(shown.pager) { it is FlightDetailView }.firstOrNull() }
        assertTrue(Family.waitUntil { page() != null })
        page()!!.findViewById<android.view.View>(R.id.button_checkOut).performClick()
        // Cancelling asks for confirmation, and the positive button of the latest dialog completes
        // it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The cancel is checked on the screen's own member, and after it the pager has no pages.
        assertTrue(Family.waitUntil { shown.member.flights!!.isEmpty() })
        assertEquals(0, shown.pagerAdapter.count)
    }

    @Test
    fun aFlightInTheAirShowsItsProgress() {
        val ann = Family.register("Ann")
        Family.signIn(ann)
        Family.sync()
        // Ann's flight as a sync brings it: it took off an hour ago and lands in an hour.
        val now = System.currentTimeMillis() / 1000
        // now is in seconds, so minus and plus 3600 place the current moment exactly halfway
        // between take-off and landing.
        GroupManager.getSelectedGroup()!!.getMember(ann.ID)!!.updateFlights(listOf(Flight("BA117", now - 3600, now + 3600,
            origin = "LHR", originCity = "London", dest = "JFK", destCity = "New York")))

        val detail = Intent(RuntimeEnvironment.getApplication(), FlightDetailActivity::class.java)
            .putExtra(FlightDetailActivity.EXTRA_USERID, ann.ID)
        val shown = Robolectric.buildActivity(FlightDetailActivity::class.java, detail).setup().get()
        val page = { Family.all(shown.pager) { it is FlightDetailView }.firstOrNull() }
        assertTrue(Family.waitUntil { page() != null })
        // For a flight between take-off and landing, the progress frame must be visible.
        assertEquals(View.VISIBLE, page()!!.findViewById<View>(R.id.frame_progress).visibility)
    }
}
