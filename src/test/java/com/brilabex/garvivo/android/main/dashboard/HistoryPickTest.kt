/*
 * Follows location history from Bob's card. The history action starts HistoryActivity, which the
 * test builds from the captured intent, and the test reads that screen's map through getMapAsync.
 * Once one marker sits at Bob's reported spot, the menu opens the list. HistoryListActivity is
 * built from the for-result intent, its first row is clicked, and the list's result is fed back to
 * the history screen, which must then show a second marker at the same spot.
 */
package com.brilabex.garvivo.android.main.dashboard

import android.widget.ListView
import app.memberstatus.ActionKind
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.row
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.HistoryActivity
import com.brilabex.garvivo.android.HistoryListActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.main.dashboard.MapScreen.Companion.string
import com.brilabex.garvivo.android.maps.MapView
import com.google.android.gms.maps.GoogleMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An entry picked in the history list is shown on the history map with its pin. */
@RunWith(RobolectricTestRunner::class)
class HistoryPickTest {
    companion object {
        private val backend get() = server.LocalBackend.server

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun aPickedEntryIsPinnedOnTheHistoryMap() {
        val screen = MapScreen(Family(backend))
        row(screen.openBobsCard().findViewById(R.id.actions_list), string(ActionKind.LOCATION_HISTORY.title)).performClick()
        // peekNextStartedActivity leaves the intent queued so the next line can take it with
        // nextStartedActivity.
        assertTrue(waitUntil { shadowOf(screen.activity).peekNextStartedActivity() != null })
        val history = Robolectric.buildActivity(HistoryActivity::class.java, shadowOf(screen.activity).nextStartedActivity).setup().get()
        var historyMap: GoogleMap? = null
        history.findViewById<MapView>(R.id.mapView).getMapAsync { historyMap = it }
        // Counts markers at exactly Bob's coordinates; before the map arrives, orEmpty makes the
        // count 0 instead of failing.
        val atBob = { historyMap?.markers.orEmpty().count { it.position.latitude == Family.BOB_LAT && it.position.longitude == Family.BOB_LNG } }
        assertTrue(waitUntil { atBob() == 1 })

        shadowOf(history).clickMenuItem(R.id.action_list)
        val started = shadowOf(history).nextStartedActivityForResult
        val list = Robolectric.buildActivity(HistoryListActivity::class.java, started.intent).setup().get()
        val rows = list.findViewById<ListView>(R.id.listView_history)
        // The row view comes straight from the adapter, and position 0 with id 0 picks the first
        // entry; the list must finish at once.
        rows.performItemClick(rows.adapter.getView(0, null, rows), 0, 0)
        assertTrue(list.isFinishing)
        // The list's result code and intent are handed back to the history screen by hand, paired
        // with the request intent.
        shadowOf(history).receiveResult(started.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        // The day's marker and the picked entry's pin.
        assertEquals(2, atBob())
    }
}
