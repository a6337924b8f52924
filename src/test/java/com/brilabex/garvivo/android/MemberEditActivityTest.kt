/*
 * Drives the member screens against a local backend under Robolectric. A logged-in family of Ann
 * (the admin) and Bob is built, an activity is set up from an explicit intent, and its widgets are
 * driven directly. Results are checked both on screen and by calling the backend. Robolectric only
 * records an activity that another one starts, so the test reads that intent and builds the next
 * activity from it.
 */
package com.brilabex.garvivo.android

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.GridView
import app.dispatch5.GroupManager
import com.brilabex.garvivo.android.Family.Companion.call
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.data.api.FamilyUpdateUserRequest
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.SyncRequest
import com.brilabex.garvivo.android.data.api.SyncResponse
import com.brilabex.garvivo.android.data.model.MemberRole
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An admin opens a member's tile on the group screen, edits name and role, and saves. */
@RunWith(RobolectricTestRunner::class)
class MemberEditActivityTest {
    companion object {
        /**
         * A getter rather than a stored value, so the server is read only when a test uses it,
         * which is after startBackend has run.
         */
        private val backend get() = server.LocalBackend.server

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun anAdminRenamesAMemberAndMakesThemAChild() {
        val family = Family(backend).logIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), MemberListActivity::class.java)
            .putExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", family.groupId)
        val list = Robolectric.buildActivity(MemberListActivity::class.java, intent).setup().get()
        val grid = list.findViewById<GridView>(R.id.gridView)
        // Both tiles must be loaded and the progress view hidden before position 1 is clicked. The
        // result of waitUntil is asserted, so the test fails if that never happens.
        assertTrue(waitUntil { grid.adapter.count == 2 && list.progressView?.visibility != View.VISIBLE })
        // Position 1 is Bob's tile. Its view comes from the adapter and is passed with the
        // position and id that the grid's click listener receives.
        grid.performItemClick(grid.adapter.getView(1, null, grid), 1, grid.adapter.getItemId(1))

        // The click only records an intent, which is read back here and must name
        // MemberEditActivity.
        val edit = shadowOf(list).nextStartedActivity
        assertEquals(MemberEditActivity::class.java.name, edit.component!!.className)
        val activity = Robolectric.buildActivity(MemberEditActivity::class.java, edit).setup().get()
        val name = activity.findViewById<EditText>(R.id.editText_name)
        // The edit screen must open already filled with Bob's current name.
        assertEquals("Bob", name.text.toString())
        name.setText("Bobby")
        activity.findViewById<CheckBox>(R.id.checkBox_child).performClick()
        // Saving is expected to finish the activity, and the next line waits for that.
        shadowOf(activity).clickMenuItem(R.id.action_save)

        assertTrue(waitUntil { activity.isFinishing })
        // The result is read straight from the backend as Ann, so the check covers what was stored
        // and not only local state.
        val sync: SyncResponse = call(SyncRequest(family.me.UserHash, family.groupId, 0, 0, 0))
        // single throws unless Bob appears exactly once among the members.
        val bob = sync.familyMembers!!.single { it.ID == family.bob.ID }
        assertEquals("Bobby", bob.Name)
        assertEquals(MemberRole.CHILD, bob.Role)
        // Ann's own name in her session stays hers.
        assertEquals("Ann", (RuntimeEnvironment.getApplication() as App).userSession.loginResponse.Name)
    }

    @Test
    fun theInviteScreenStaysOpenWhenAMemberChanges() {
        val family = Family(backend).logIn()
        Family.sync() // the members as the backend has them
        // This intent carries a group id but no member to edit.
        val intent = Intent(RuntimeEnvironment.getApplication(), MemberEditActivity::class.java)
            .putExtra("com.brilabex.garvivo.android.EXTRA_GROUP_ID", family.groupId)
        val activity = Robolectric.buildActivity(MemberEditActivity::class.java, intent).setup().get()
        // Bob renames himself; the next sync brings the change in as a member-details event.
        call<ResponseBase>(FamilyUpdateUserRequest(family.bob.UserHash, family.groupId, family.bob.ID, "Bobby", null, null, null))
        Family.sync()

        // Waits until the group held by GroupManager shows Bob's new name, which proves the sync
        // was handled while the screen was open.
        assertTrue(waitUntil { GroupManager.getSelectedGroup()!!.getMember(family.bob.ID)!!.name == "Bobby" })
        // With no member being edited, the e-mail field stays editable, and the member change must
        // not close the screen.
        assertTrue(activity.findViewById<EditText>(R.id.editText_email).isEnabled)
        assertFalse(activity.isFinishing)
    }
}
