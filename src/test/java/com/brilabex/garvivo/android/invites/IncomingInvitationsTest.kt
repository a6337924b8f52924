/*
 * Has Ann invite a phone number through a direct request on server.LocalBackend, registers Carol
 * with that same number, and signs her in. The incoming invitations screen must list one
 * invitation that names both the inviter and the group. Accepting it must finish the screen and
 * leave Ann's group in the stored login response.
 */
package com.brilabex.garvivo.android.invites

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.FamilyAddUserRequest
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.UserRegisterRequest
import com.brilabex.garvivo.android.data.api.UserRegisterResponse
import com.brilabex.garvivo.android.data.model.InviteMember
import com.brilabex.garvivo.android.data.model.MemberRole
import com.brilabex.garvivo.android.invites.invitations.IncomingInvitationsActivity
import com.brilabex.garvivo.android.Family
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Invited by phone: the incoming invitations screen (drawer) lists Ann's invitation, and Accept joins her group. */
@RunWith(RobolectricTestRunner::class)
class IncomingInvitationsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun anInvitationByPhoneIsAcceptedFromTheList() {
        val ann = Family.register("Ann")
        // The number ends in nanoTime modulo 1000000, which is at most six digits, so repeated
        // runs against the same backend are unlikely to reuse a number.
        val phone = "+420777${System.nanoTime() % 1000000}"
        // Ann invites a contact by number (the invite-by-phone flow's FamilyAddUserRequest).
        Family.call<ResponseBase>(FamilyAddUserRequest(ann.UserHash, ann.Groups[0].ID,
            mutableListOf(InviteMember("Carol", "", phone, MemberRole.PARENT, null))))
        // Carol registers with the very number invited above. The nanoTime suffix makes her e-mail
        // new on each run.
        val carol = Family.call<UserRegisterResponse>(UserRegisterRequest("Carol", "carol.${System.nanoTime()}@example.org",
            phone, "5f4dcc3b5aa765d61d8327deb882cf99", null, null, "udid-carol"))
        Family.signIn(carol)

        val screen = Robolectric.buildActivity(IncomingInvitationsActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.invitations)
        // The list fills asynchronously, and the wait requires exactly one row.
        assertTrue(Family.waitUntil { list.childCount == 1 })
        // On failure the message shows every text in the list. The row must contain both Ann's
        // name and her group's name.
        assertTrue(Family.texts(list).toString(), Family.texts(list).any { "Ann" in it && ann.Groups[0].Name!! in it })

        // Accept is pressed through the row's own button, not by calling a method.
        list.getChildAt(0).findViewById<Button>(R.id.btn_accept).performClick()
        // The only invitation accepted: the screen closes, signed in as a member of Ann's group.
        assertTrue(Family.waitUntil(10) { screen.isFinishing })
        // After the accept, the accepted group must be among the groups of the stored login
        // response.
        assertTrue(App.instance.userSession.loginResponse.Groups.any { it.ID == ann.Groups[0].ID })
    }
}
