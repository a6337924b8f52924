/*
 * Drives the dashboard map's long-press zone flow end to end under Robolectric against the locally
 * started backend. A zone is seeded through the API, the map screen is opened, and long presses at
 * chosen coordinates exercise adding a zone, the premium gate and deleting a zone. Backend state
 * is read back with a sync request, and map circles and panel visibility are polled with waitUntil
 * because the UI updates asynchronously. The steps depend on their order: the zone saved first is
 * what sends the second add to the premium screen, and the delete needs the seeded Home zone to
 * still exist.
 */
package com.brilabex.garvivo.android.main.dashboard

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.call
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.SyncRequest
import com.brilabex.garvivo.android.data.api.SyncResponse
import com.brilabex.garvivo.android.data.api.ZoneAddRequest
import com.brilabex.garvivo.android.data.model.Zone
import com.brilabex.garvivo.android.main.dashboard.MapScreen.Companion.answer
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import com.brilabex.garvivo.android.zone.ZoneActivity
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A long press on the map opens the zone panel: on a free spot a zone is made there (past the free limit the premium
 * screen comes first), inside a zone it deletes it.
 */
@RunWith(RobolectricTestRunner::class)
class ZonePanelTest {
    companion object {
        private val backend get() = server.LocalBackend.server

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    /**
     * orEmpty turns a missing zones list into an empty one, so the single and map calls on the
     * result still work when the sync carries no zones.
     */
    private fun zones(family: Family) = call<SyncResponse>(SyncRequest(family.me.UserHash, family.groupId, 0, 0, 0)).zones.orEmpty()

    @Test
    fun aLongPressStartsAZoneThereOrDeletesTheZoneUnderIt() {
        val family = Family(backend)
        // Seeded straight through the API, not the UI, with Bob in the member list; its
        // coordinates 50.0, 14.0 are what home below matches against circle centres.
        call<ResponseBase>(ZoneAddRequest(family.annRegistration.UserHash, family.groupId, "Home", 50.0, 14.0, 150,
            Zone.ZoneType.SAFE, null, arrayListOf(family.bob.ID)))
        val screen = MapScreen(family)
        val panel = screen.view(R.id.layout_zoneMenu)
        val home = LatLng(50.0, 14.0)
        // Long presses are only sent once the seeded zone is drawn; otherwise a press could land
        // before the screen knows which spots are inside a zone.
        assertTrue(waitUntil { screen.map.circles.any { it.center == home } })

        screen.map.onMapLongClick.onMapLongClick(LatLng(50.1, 14.1))
        // Waiting for the animation to clear as well as for visibility keeps the click from
        // landing while the panel is still sliding in.
        assertTrue(waitUntil { panel.visibility == View.VISIBLE && panel.animation == null })
        panel.findViewById<View>(R.id.button_add).performClick()
        val editor = shadowOf(screen.activity).nextStartedActivity
        assertEquals(ZoneActivity::class.java.name, editor.component!!.className)
        // The editor is built by hand from the captured intent, because under Robolectric a
        // started activity is only recorded, not launched.
        val zoneEditor = Robolectric.buildActivity(ZoneActivity::class.java, editor).setup().get()
        // The zone model loads asynchronously, so the name is set only after it exists.
        assertTrue(waitUntil { zoneEditor.zoneModel != null })
        zoneEditor.findViewById<EditText>(R.id.editText_name).setText("School")
        shadowOf(zoneEditor).clickMenuItem(R.id.action_save)
        assertTrue(waitUntil { zoneEditor.isFinishing })
        // single fails on zero or several matches, so the save must create exactly one School,
        // placed at the pressed 50.1, 14.1.
        val school = zones(family).single { it.Name == "School" }
        assertEquals(50.1, school.Lat, 1e-6)
        assertEquals(14.1, school.Lng, 1e-6)
        assertTrue(waitUntil { panel.visibility != View.VISIBLE })

        // Two zones are a free user's limit: add opens the premium screen, and leaving it unpaid closes the panel.
        assertTrue(waitUntil { screen.map.circles.size == 2 })
        screen.map.onMapLongClick.onMapLongClick(LatLng(50.2, 14.2))
        assertTrue(waitUntil { panel.visibility == View.VISIBLE && panel.animation == null })
        panel.findViewById<View>(R.id.button_add).performClick()
        val premium = shadowOf(screen.activity).nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, premium.component!!.className)
        // Delivers RESULT_CANCELED to the map's activity, as if the user backed out of the premium
        // screen without paying.
        shadowOf(screen.activity).receiveResult(premium, Activity.RESULT_CANCELED, null)
        assertTrue(waitUntil { panel.visibility != View.VISIBLE })

        // 14.001 is just off Home's centre, so this press counts as inside Home and the panel
        // offers delete instead of add.
        screen.map.onMapLongClick.onMapLongClick(LatLng(50.0, 14.001))
        assertTrue(waitUntil { panel.visibility == View.VISIBLE && panel.animation == null })
        assertEquals(View.GONE, panel.findViewById<View>(R.id.button_add).visibility)
        panel.findViewById<View>(R.id.button_delete).performClick()
        // Confirms the delete dialog with its positive button.
        answer(DialogInterface.BUTTON_POSITIVE)
        assertTrue(waitUntil { zones(family).map { it.Name } == listOf("School") })
        assertTrue(waitUntil { screen.map.circles.none { it.center == home } })
    }
}
