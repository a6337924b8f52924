/*
 * Logs in one Family, creates a second one on server.LocalBackend, and types the second family's
 * code into JoinGroupActivity. The test then waits for GroupManager to know the joined group and
 * expects that group to be selected. A sync made as the other family's owner must show the
 * logged-in user as a confirmed member.
 */
package com.brilabex.garvivo.android.invites.invite

import android.widget.Button
import android.widget.EditText
import app.dispatch5.GroupManager
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.call
import com.brilabex.garvivo.android.Family.Companion.find
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.SyncRequest
import com.brilabex.garvivo.android.data.api.SyncResponse
import com.brilabex.garvivo.android.data.model.MemberState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The map chooser's "join group": the code of another family makes the user a member of it. */
@RunWith(RobolectricTestRunner::class)
class JoinGroupActivityTest {
    companion object {
        private val backend get() = server.LocalBackend.server

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun aCodeJoinsTheUserToItsGroup() {
        val family = Family(backend).logIn()
        // This family is never logged in, and only its group and code are used.
        val other = Family(backend)
        val activity = Robolectric.buildActivity(JoinGroupActivity::class.java).setup().get()
        val code = activity.findViewById<EditText>(R.id.editText_code)
        code.setText(other.code)
        // The first Button found under the window's decor view is pressed as the join button.
        find(activity.window.decorView) { it is Button }!!.performClick()

        // Joining completes asynchronously, and the signal that it is done is GroupManager finding
        // the group.
        assertTrue(waitUntil { GroupManager.findGroupById(other.groupId) != null })
        assertEquals(other.groupId, GroupManager.selectedGroupId)
        val sync: SyncResponse = call(SyncRequest(other.annRegistration.UserHash, other.groupId, 0, 0, 0))
        // Exactly one entry must carry the user's ID, and its state must be CONFIRMED.
        assertEquals(MemberState.CONFIRMED, sync.familyMembers!!.single { it.ID == family.me.ID }.State)
    }
}
