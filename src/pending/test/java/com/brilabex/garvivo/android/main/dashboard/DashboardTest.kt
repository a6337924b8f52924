package com.brilabex.garvivo.android.main.dashboard

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.dispatch5.GroupManager
import app.memberstatus.ActionKind
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.call
import com.brilabex.garvivo.android.Family.Companion.pushes
import com.brilabex.garvivo.android.Family.Companion.row
import com.brilabex.garvivo.android.Family.Companion.texts
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.HistoryActivity
import com.brilabex.garvivo.android.HistoryListActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.maps.MapView
import com.brilabex.garvivo.android.data.api.FamilyCreateRequest
import com.brilabex.garvivo.android.data.api.FamilyCreateResponse
import com.brilabex.garvivo.android.maps.MapViewImpl
import com.google.android.gms.maps.GoogleMap
import org.junit.AfterClass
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

/** The map screen (MainActivity hosting DashboardFragment) of a logged-in admin whose family shares locations. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {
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

    private lateinit var activity: MainActivity
    private lateinit var dashboard: DashboardFragment
    private lateinit var map: GoogleMap

    private fun open(family: Family) {
        family.logIn()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        dashboard = host.childFragmentManager.fragments.filterIsInstance<DashboardFragment>().single()
        dashboard.requireView().findViewById<MapViewImpl>(R.id.mapView).getMapAsync { map = it }
        // The fragment's first resume syncs the group; Bob's pin and strip entry come from that sync.
        assertTrue(waitUntil { ::map.isInitialized && "Bob" in texts(view(R.id.pickable_list)) })
    }

    private fun view(id: Int): View = dashboard.requireView().findViewById(id)

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    private fun notificationText() = (view(R.id.notification) as TextView).text.toString()

    /** Answers the dialog shown last with its [button]. */
    private fun answer(button: Int) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(button).performClick()
    }

    @Test
    fun theMapShowsTheGroupsMembers() {
        val family = Family(backend)
        open(family)
        assertTrue(waitUntil { map.markers.any { it.position.latitude == Family.BOB_LAT && it.position.longitude == Family.BOB_LNG } })
        assertEquals(family.annRegistration.Groups[0].Name, (view(R.id.active_circle) as TextView).text.toString())
    }

    @Test
    fun aMembersCardAsksForTheirLocation() {
        val family = Family(backend)
        open(family)
        row(view(R.id.pickable_list) as RecyclerView, "Bob").performClick()
        val card = view(R.id.bottom_sheet)
        assertTrue(waitUntil { (card.findViewById<TextView>(R.id.name)).text.toString() == "Bob" })

        row(card.findViewById(R.id.actions_list), string(ActionKind.MOVEMENT.title)).performClick()
        assertTrue(waitUntil { pushes(backend, 18, family.bob.ID).isNotEmpty() })
        assertTrue(waitUntil { notificationText() == string(R.string.map_member_locationRequestSent) })
    }

    @Test
    fun aMembersHistoryIsShownOnItsMapAndList() {
        val family = Family(backend)
        open(family)
        row(view(R.id.pickable_list) as RecyclerView, "Bob").performClick()
        val card = view(R.id.bottom_sheet)
        assertTrue(waitUntil { (card.findViewById<TextView>(R.id.name)).text.toString() == "Bob" })
        row(card.findViewById(R.id.actions_list), string(ActionKind.LOCATION_HISTORY.title)).performClick()

        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(HistoryActivity::class.java.name, started.component!!.className)
        val history = Robolectric.buildActivity(HistoryActivity::class.java, started).setup().get()
        lateinit var historyMap: GoogleMap
        history.findViewById<MapView>(R.id.mapView).getMapAsync { historyMap = it }
        assertTrue(waitUntil { ::historyMap.isInitialized && historyMap.markers.any { it.position.latitude == Family.BOB_LAT && it.position.longitude == Family.BOB_LNG } })

        shadowOf(history).clickMenuItem(R.id.action_list)
        val list = Robolectric.buildActivity(HistoryListActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        val rows = list.findViewById<ListView>(R.id.listView_history)
        assertEquals(1, rows.adapter.count)
        assertTrue(texts(rows.adapter.getView(0, null, rows)).any { "Prague" in it })
    }

    @Test
    fun checkInReachesTheFamily() {
        val family = Family(backend)
        open(family)
        view(R.id.checkin).performClick()
        answer(DialogInterface.BUTTON_POSITIVE)

        assertTrue(waitUntil { pushes(backend, 4, family.bob.ID).isNotEmpty() })
        val checkedIn = string(R.string.map_menu_checkinSent).substringBefore("%1$@")
        assertTrue(waitUntil { notificationText().startsWith(checkedIn) })
    }

    @Test
    fun sosFromTheDrawerAlertsTheFamily() {
        val family = Family(backend)
        open(family)
        activity.findViewById<View>(R.id.button_alert).performClick()
        answer(DialogInterface.BUTTON_POSITIVE)
        // No SOS call consent is stored yet: "later" goes on with the alert.
        answer(DialogInterface.BUTTON_POSITIVE)

        assertTrue(waitUntil { pushes(backend, 1, family.bob.ID).isNotEmpty() })
        assertTrue(waitUntil { notificationText() == string(R.string.map_menu_alertSent) })
    }

    @Test
    fun theGroupChooserSwitchesGroup() {
        val family = Family(backend)
        val second: FamilyCreateResponse = call(FamilyCreateRequest(family.annRegistration.UserHash, "Grandparents", 0, null))
        val secondId = second.Groups.single { it.Name == "Grandparents" }.ID
        open(family)

        view(R.id.circle_chooser).performClick()
        row(view(R.id.groups_list) as RecyclerView, "Grandparents").performClick()

        assertTrue(waitUntil { (view(R.id.active_circle) as TextView).text.toString() == "Grandparents" })
        assertEquals(secondId, GroupManager.selectedGroupId)
        // Bob is not in the other group, so he leaves the member strip.
        assertTrue(waitUntil { "Bob" !in texts(view(R.id.pickable_list)) })
    }
}
