/*
 * Builds a Family on server.LocalBackend and has it invite the number EVE. It then logs that
 * number in by UDID and phone, and wires the login into the app and GroupManager by hand. The
 * incoming invitations screen must show one row. Its accept button must make Eve a member, which
 * the test reads back with a sync as the inviting user.
 */
package com.brilabex.garvivo.android.invites.invitations

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dispatch5.GroupManager
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.call
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.FamilyAddUserRequest
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.SyncRequest
import com.brilabex.garvivo.android.data.api.SyncResponse
import com.brilabex.garvivo.android.data.api.UserLoginRequest
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.data.model.InviteMember
import com.brilabex.garvivo.android.data.model.MemberRole
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Someone signed in by phone finds the invitation sent to their number and accepts it: they join the family. */
@RunWith(RobolectricTestRunner::class)
class IncomingInvitationsActivityTest {
    companion object {
        /**
         * This is a getter, so each use reads the server current at that moment, not one captured
         * when the class loads.
         */
        private val backend get() = server.LocalBackend.server
        const val EVE = "+420555019900"

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun anInvitationByPhoneIsAccepted() {
        val family = Family(backend)
        call<ResponseBase>(FamilyAddUserRequest(family.annRegistration.UserHash, family.groupId,
            arrayListOf(InviteMember(name = "Eve", phone = EVE, role = MemberRole.PARENT))))
        // The login carries EVE, the number invited above, so this account is the one the
        // invitation addresses.
        val eve: UserLoginResponse = call(UserLoginRequest("udid-eve", "Eve", EVE, null, null, 0))
        (RuntimeEnvironment.getApplication() as App).onLoginSuccess(eve)
        // onLoginSuccess stores the session first, and blockingAwait makes the groups finish
        // loading before the screen opens.
        GroupManager.loadGroups(eve.Groups).blockingAwait()

        val screen = Robolectric.buildActivity(IncomingInvitationsActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.invitations)
        // Exactly one row is expected: Eve's single invitation.
        assertTrue(waitUntil { list.childCount == 1 })
        list.getChildAt(0).findViewById<View>(R.id.btn_accept).performClick()

        // The accept completes asynchronously, so membership is polled on the backend with syncs
        // made as Ann, the group's owner.
        assertTrue(waitUntil {
            call<SyncResponse>(SyncRequest(family.annRegistration.UserHash, family.groupId, 0, 0, 0)).familyMembers!!.any { it.ID == eve.ID }
        })
    }
}
