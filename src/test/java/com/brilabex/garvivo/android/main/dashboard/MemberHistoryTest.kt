/*
 * The first test runs end to end. It taps location history in Bob's card, takes the recorded
 * HistoryActivity intent, builds that activity by hand, reads its map markers, and then opens the
 * list through the menu. The other two tests call HistoryListActivity's formatter and adapter
 * directly, without the map screen.
 */
package com.brilabex.garvivo.android.main.dashboard

import android.view.View
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import app.listeners.HistoryItem
import app.memberstatus.ActionKind
import com.brilabex.garvivo.android.Family.Companion.row
import com.brilabex.garvivo.android.Family.Companion.texts
import com.brilabex.garvivo.android.HistoryActivity
import com.brilabex.garvivo.android.HistoryListActivity
import com.brilabex.garvivo.android.maps.MapView
import com.google.android.gms.maps.GoogleMap
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.model.HistoryEntry
import com.brilabex.garvivo.android.main.dashboard.MapScreen.Companion.answer
import com.brilabex.garvivo.android.main.dashboard.MapScreen.Companion.string
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** A member card's location history shows the member's places on the history map and in its list. */
@RunWith(RobolectricTestRunner::class)
class MemberHistoryTest {
    companion object {
        private val backend get() = server.LocalBackend.server

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun aMembersHistoryIsShownOnItsMapAndList() {
        val screen = MapScreen(Family(backend))
        val card = screen.openBobsCard()
        row(card.findViewById(R.id.actions_list), string(ActionKind.LOCATION_HISTORY.title)).performClick()

        // Robolectric only records started activities. The peek waits until the tap has recorded
        // one, and the next line takes it.
        assertTrue(waitUntil { shadowOf(screen.activity).peekNextStartedActivity() != null })
        val started = shadowOf(screen.activity).nextStartedActivity
        assertEquals(HistoryActivity::class.java.name, started.component!!.className)
        // The activity is built from the recorded intent, so it gets whatever the card put into
        // it.
        val history = Robolectric.buildActivity(HistoryActivity::class.java, started).setup().get()
        var historyMap: GoogleMap? = null
        // getMapAsync may call back later. historyMap stays null until then, and the safe calls in
        // the wait treat that as not yet.
        history.findViewById<MapView>(R.id.mapView).getMapAsync { historyMap = it }
        // Exact double equality, so the marker must carry the fixture's coordinates unchanged.
        assertTrue(waitUntil { historyMap?.markers?.any { it.position.latitude == Family.BOB_LAT && it.position.longitude == Family.BOB_LNG } == true })

        shadowOf(history).clickMenuItem(R.id.action_list)
        // The intent started by the menu item is taken the same way and fed to a fresh
        // HistoryListActivity.
        val list = Robolectric.buildActivity(HistoryListActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        val rows = list.findViewById<ListView>(R.id.listView_history)
        assertEquals(1, rows.adapter.count)
        // The single row is built without a recycled view. texts gathers its texts, and one of
        // them must contain the city.
        assertTrue(texts(rows.adapter.getView(0, null, rows)).any { "Prague" in it })
    }

    @Test
    fun aPlaceWithADollarSignInItsNameIsShownAsItReads() {
        // \$ escapes Kotlin's template sign, so the address holds a literal dollar sign followed
        // by 5.
        val entry = HistoryEntry(HistoryEntry.HistoryType.CHECK_IN, address = "Joe's \$5 Diner")
        val text = HistoryListActivity.formatEntry(RuntimeEnvironment.getApplication(), HistoryItem(entry)).toString()
        // The formatted text is passed as the failure message, so a failure shows what was
        // actually produced.
        assertTrue(text, "Joe's \$5 Diner" in text)
    }

    @Test
    fun aPlaceFromThisDayAYearAgoIsHeadedByItsWeekdayNotToday() {
        val context = RuntimeEnvironment.getApplication()
        // Today's day of year is read before going back a year, then set again. For example, day
        // 75 this year becomes day 75 of last year.
        val day = Calendar.getInstance().apply { val today = get(Calendar.DAY_OF_YEAR); add(Calendar.YEAR, -1); set(Calendar.DAY_OF_YEAR, today) }
        // HistoryEntry takes its time in seconds, hence the division of the milliseconds by 1000.
        val entry = HistoryEntry(HistoryEntry.HistoryType.CHECK_IN, time = day.timeInMillis / 1000, address = "Prague")
        // The adapter is called directly with a bare FrameLayout as parent, so no activity is
        // needed.
        val item = HistoryListActivity.HistoryAdapter(context, listOf(HistoryItem(entry))).getView(0, null, FrameLayout(context))
        val header = item.findViewById<TextView>(R.id.textView_header)
        assertEquals(View.VISIBLE, header.visibility)
        // The expected header is the full weekday name in the default locale, upper-cased with the
        // same locale, for example MONDAY.
        assertEquals(SimpleDateFormat("EEEE", Locale.getDefault()).format(day.time).uppercase(Locale.getDefault()), header.text.toString())
    }
}
