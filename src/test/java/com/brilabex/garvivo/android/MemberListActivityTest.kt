/*
 * Tests the group screen end to end against a local backend. open builds MemberListActivity with
 * or without a group id and waits for its progress view to hide. Menu items and buttons are driven
 * through Robolectric shadows, and any confirm dialog is answered through answer. Each test then
 * checks the screen, the group cache in GroupManager and the backend, which is read directly
 * through call as another member where that matters. Ann is the signed-in user unless logIn is
 * given asBob.
 */
package com.brilabex.garvivo.android

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.GridView
import app.dispatch5.GroupManager
import com.brilabex.garvivo.android.Family.Companion.call
import com.brilabex.garvivo.android.Family.Companion.texts
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.data.api.SyncRequest
import com.brilabex.garvivo.android.data.api.SyncResponse
import com.brilabex.garvivo.android.data.api.UserValidateHashRequest
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * The group screen: opened without a group from the map's "add group" it creates one; opened from the
 * drawer's "members" (EXTRA_GROUPID) it lists, renames, shares, prunes and leaves the group.
 */
@RunWith(RobolectricTestRunner::class)
class MemberListActivityTest {
    companion object {
        private val backend get() = server.LocalBackend.server

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    /**
     * Without a group id the extra is left out, which is the create-a-group case. With one, the
     * screen shows that group.
     */
    private fun open(groupId: Long?): MemberListActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MemberListActivity::class.java)
        if (groupId != null) intent.putExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", groupId)
        val activity = Robolectric.buildActivity(MemberListActivity::class.java, intent).setup().get()
        // Returns only once the progress view is hidden, so callers can use the widgets at once.
        // The test fails if the view never hides.
        assertTrue(waitUntil { activity.progressView?.visibility != View.VISIBLE })
        return activity
    }

    /**
     * Clicks a button, such as DialogInterface.BUTTON_POSITIVE, on the most recently shown
     * AlertDialog. The cast throws if no dialog was shown.
     */
    private fun answer(button: Int) = (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(button).performClick()

    @Test
    fun aNewGroupIsCreatedAndSelected() {
        val family = Family(backend).logIn()
        val activity = open(null)
        activity.findViewById<EditText>(R.id.editText_name).setText("Cousins")
        // On the create screen, action_done sends the new name to the backend.
        shadowOf(activity).clickMenuItem(R.id.action_done)

        // The screen goes on with the new group, the selected one, to add its members.
        assertTrue(waitUntil { activity.supportActionBar!!.title.toString() == "Cousins" })
        // single fails if the cached group list lacks Cousins or holds it twice.
        val created = GroupManager.getGroups()!!.single { it.Name == "Cousins" }
        assertEquals(created.ID, GroupManager.selectedGroupId)
        // Validating Ann's hash returns her login data, and its group list shows that the group
        // exists on the backend.
        val login: UserLoginResponse = call(UserValidateHashRequest(family.me.UserHash, null))
        assertTrue(login.Groups.any { it.Name == "Cousins" })
    }

    @Test
    fun theGroupIsRenamed() {
        val family = Family(backend).logIn()
        val activity = open(family.groupId)
        shadowOf(activity).clickMenuItem(R.id.action_edit)
        activity.findViewById<EditText>(R.id.editText_name).setText("The Novaks")
        // Editing an existing group finishes the screen, unlike creation, which keeps it open for
        // the new group.
        shadowOf(activity).clickMenuItem(R.id.action_done)

        assertTrue(waitUntil { activity.isFinishing })
        assertEquals("The Novaks", GroupManager.findGroupById(family.groupId)!!.Name)
        // Bob's login shows that the rename reached the backend and not only Ann's local cache.
        val bobLogin: UserLoginResponse = call(UserValidateHashRequest(family.bob.UserHash, null))
        assertEquals("The Novaks", bobLogin.Groups.single { it.ID == family.groupId }.Name)
    }

    @Test
    fun membersAreListedAndOneIsRemoved() {
        val family = Family(backend).logIn()
        val activity = open(family.groupId)
        val grid = activity.findViewById<GridView>(R.id.gridView)
        assertTrue(waitUntil { grid.adapter.count == 2 })
        // The admin's own tile comes first.
        assertEquals("Ann", texts(grid.adapter.getView(0, null, grid)).first { it == "Ann" })

        shadowOf(activity).clickMenuItem(R.id.action_edit)
        // action_edit comes first and reveals the delete buttons. Tile 1 is Bob, the second of the
        // two tiles.
        grid.adapter.getView(1, null, grid).findViewById<View>(R.id.button_delete).performClick()
        // Confirms the removal dialog. Without this, nothing is deleted.
        answer(DialogInterface.BUTTON_POSITIVE)

        assertTrue(waitUntil { grid.adapter.count == 1 })
        val sync: SyncResponse = call(SyncRequest(family.me.UserHash, family.groupId, 0, 0, 0))
        // A full sync as Ann must list only her own ID.
        assertEquals(listOf(family.me.ID), sync.familyMembers!!.map { it.ID })
    }

    @Test
    fun theJoinCodeIsSwitchedOff() {
        val family = Family(backend).logIn()
        val activity = open(family.groupId)
        val box = activity.findViewById<CheckBox>(R.id.checkBox_code)
        // For a fresh family the join code starts switched on.
        assertTrue(box.isChecked)
        box.performClick()

        // The progress layout hides and the box ends unchecked once the backend has answered.
        assertTrue(waitUntil { activity.findViewById<View>(R.id.layout_codeProgress).visibility == View.GONE && !box.isChecked })
        assertEquals(null, GroupManager.findGroupById(family.groupId)!!.Code)
        // With no code there is nothing to share, so the share button is gone.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.button_shareCode).visibility)
    }

    @Test
    fun aMemberLeavesTheGroup() {
        // This time Bob, a plain member, is signed in.
        val family = Family(backend).logIn(asBob = true)
        val activity = open(family.groupId)
        shadowOf(activity).clickMenuItem(R.id.action_leave)
        answer(DialogInterface.BUTTON_POSITIVE)

        assertTrue(waitUntil { activity.isFinishing })
        assertEquals(null, GroupManager.findGroupById(family.groupId))
        // Bob no longer holds the group, so the backend is read through Ann's hash, and only Ann
        // remains in it.
        val sync: SyncResponse = call(SyncRequest(family.annRegistration.UserHash, family.groupId, 0, 0, 0))
        assertEquals(listOf(family.annRegistration.ID), sync.familyMembers!!.map { it.ID })
    }

    @Test
    fun theOnlyAdminCannotLeave() {
        val family = Family(backend).logIn()
        val activity = open(family.groupId)
        // No confirm dialog is answered here, because Ann, the only admin, gets a refusal dialog
        // instead.
        shadowOf(activity).clickMenuItem(R.id.action_leave)

        val refusal = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.memberList_cantLeave), shadowOf(refusal).message.toString())
        // The group is still in the local cache after the refusal.
        assertNotNull(GroupManager.findGroupById(family.groupId))
    }
}
