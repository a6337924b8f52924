package com.brilabex.garvivo.android.zone

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import android.widget.EditText
import android.widget.GridView
import app.dispatch5.GroupManager
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.call
import com.brilabex.garvivo.android.Family.Companion.texts
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.SyncRequest
import com.brilabex.garvivo.android.data.api.SyncResponse
import com.brilabex.garvivo.android.data.api.ZoneAddRequest
import com.brilabex.garvivo.android.data.model.Zone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The drawer's zones: the list's "+" opens the zone editor, which saves a zone; edit mode deletes one. */
@RunWith(RobolectricTestRunner::class)
class ZonesTest {
    companion object {
        /**
         * A getter rather than a stored value, so every read goes through LocalBackend.server,
         * which starts the server on first use and then returns the same one.
         */
        private val backend get() = server.LocalBackend.server

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    /**
     * setup() takes the activity through create, start and resume; the wait also passes when
     * progressView is null, since null is never VISIBLE.
     */
    private fun openList(): ZoneListActivity {
        val list = Robolectric.buildActivity(ZoneListActivity::class.java).setup().get()
        assertTrue(waitUntil { list.progressView?.visibility != View.VISIBLE })
        return list
    }

    @Test
    fun aZoneIsCreatedFromTheList() {
        val family = Family(backend).logIn()
        val list = openList()
        shadowOf(list).clickMenuItem(R.id.action_add)
        // The "+" item starts the editor only as a recorded intent, which the next line launches
        // by hand.
        val editor = shadowOf(list).nextStartedActivity
        val activity = Robolectric.buildActivity(ZoneActivity::class.java, editor).setup().get()
        // Saving waits until the editor has loaded its zoneModel.
        assertTrue(waitUntil { activity.zoneModel != null })
        activity.findViewById<EditText>(R.id.editText_name).setText("School")
        shadowOf(activity).clickMenuItem(R.id.action_save)

        assertTrue(waitUntil { activity.isFinishing })
        // The zone is checked as the backend stored it, not as the activity shows it.
        val sync: SyncResponse = call(SyncRequest(family.me.UserHash, family.groupId, 0, 0, 0))
        val zone = sync.zones!!.single()
        assertEquals("School", zone.Name)
        assertTrue(zone.IsSafe)
        // Both members are in a new zone.
        assertEquals(setOf(family.me.ID, family.bob.ID), zone.UserIDs.toSet())
        // The locally selected group must also hold the new zone after the save.
        assertEquals(listOf("School"), GroupManager.getSelectedGroup()!!.Zones.map { it.Name })
    }

    /** Ann's family with Bob's zone "Home", listed on the zones screen. */
    private fun listWithHome(): Pair<Family, ZoneListActivity> {
        val family = Family(backend)
        // The zone is made as Ann with Bob as its only member, and it exists on the server before
        // logIn, so the list's first load shows it.
        call<ResponseBase>(
            ZoneAddRequest(family.annRegistration.UserHash, family.groupId, "Home", 50.0, 14.0, 150, Zone.ZoneType.SAFE, null, arrayListOf(family.bob.ID))
        )
        family.logIn()
        val list = openList()
        val grid = list.findViewById<GridView>(R.id.gridView)
        // getView with a null convertView builds a fresh tile, so the text check reads the
        // adapter's own binding of zone 0.
        assertTrue(waitUntil { grid.adapter.count == 1 })
        assertTrue("Home" in texts(grid.adapter.getView(0, null, grid)))
        return family to list
    }

    @Test
    fun aZoneIsEditedFromItsTile() {
        val (family, list) = listWithHome()
        val grid = list.findViewById<GridView>(R.id.gridView)
        // Acts as a tap on tile 0, passing its view, position and adapter id, so the list starts
        // the editor for that zone.
        grid.performItemClick(grid.adapter.getView(0, null, grid), 0, grid.adapter.getItemId(0))
        val activity = Robolectric.buildActivity(ZoneActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val name = activity.findViewById<EditText>(R.id.editText_name)
        // The name is checked before the model wait, so the field must already hold it once
        // setup() returns.
        assertEquals("Home", name.text.toString())
        assertTrue(waitUntil { activity.zoneModel != null })
        name.setText("Grandma's")
        shadowOf(activity).clickMenuItem(R.id.action_save)

        assertTrue(waitUntil { activity.isFinishing })
        val sync: SyncResponse = call(SyncRequest(family.me.UserHash, family.groupId, 0, 0, 0))
        val zone = sync.zones!!.single()
        assertEquals("Grandma's", zone.Name)
        // Only the name was edited, so the position (50.0, 14.0) and the member list (Bob alone)
        // must come back unchanged.
        assertEquals(50.0, zone.Lat, 1e-6)
        assertEquals(14.0, zone.Lng, 1e-6)
        assertEquals(listOf(family.bob.ID), zone.UserIDs.toList())
    }

    @Test
    fun aZoneIsListedAndDeleted() {
        val (family, list) = listWithHome()
        val grid = list.findViewById<GridView>(R.id.gridView)

        // In edit mode the tiles show a delete button. Its click opens a confirmation dialog, and
        // the positive button confirms it.
        shadowOf(list).clickMenuItem(R.id.action_edit)
        grid.adapter.getView(0, null, grid).findViewById<View>(R.id.button_delete).performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(waitUntil { grid.adapter.count == 0 })
        val sync: SyncResponse = call(SyncRequest(family.me.UserHash, family.groupId, 0, 0, 0))
        // Passes whether the sync leaves zones null or sends an empty list.
        assertTrue(sync.zones.isNullOrEmpty())
    }

    @Test
    fun theHiddenSettingsPanelIsPinnedToTheBottom() {
        Family(backend).logIn()
        val list = openList()
        shadowOf(list).clickMenuItem(R.id.action_add)
        val activity = Robolectric.buildActivity(ZoneActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        assertTrue(waitUntil { activity.zoneModel != null })
        val panel = activity.basicSettingsLayout
        // The panel starts shown, so "More" hides it: the posted step slides it down, and at the end pins it.
        activity.onButtonMore(panel)
        // Runs the steps posted to the main looper, including the slide and the pinning, before
        // the layout is checked.
        shadowOf(Looper.getMainLooper()).idle()

        val params = panel.layoutParams as RelativeLayout.LayoutParams
        // RelativeLayout.TRUE in the ALIGN_PARENT_BOTTOM slot means the rule is set.
        assertEquals(RelativeLayout.TRUE, params.rules[RelativeLayout.ALIGN_PARENT_BOTTOM])
        // Pinned, its top margin no longer places it: the panel ends at the bottom of the screen.
        assertEquals((panel.parent as View).height, panel.bottom)
    }
}
