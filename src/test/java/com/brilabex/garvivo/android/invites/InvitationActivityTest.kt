/*
 * Sets up one e-mail invitation per test on server.LocalBackend and opens InvitationActivity as
 * the invitee, passing the group and the inviter's name as extras. Each answer, accept or reject,
 * is checked three ways. The screen must finish, it must set a result code, and the group's member
 * list, read by a sync as the inviter, must show the outcome.
 */
package com.brilabex.garvivo.android.invites

import android.content.DialogInterface
import android.content.Intent
import com.brilabex.garvivo.android.data.api.FamilyAddUserRequest
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.SyncRequest
import com.brilabex.garvivo.android.data.api.SyncResponse
import com.brilabex.garvivo.android.data.model.MemberRole
import com.brilabex.garvivo.android.data.model.MemberState
import com.brilabex.garvivo.android.Family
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

/** Answering a group invitation (push 7 opens this screen), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class InvitationActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    /** Ann invites Carol by e-mail; Carol, signed in, opens the invitation. Returns Ann's hash, her group and the screen. */
    private fun invitation(): Triple<String, Long, InvitationActivity> {
        val ann = Family.register("Ann")
        val carol = Family.register("Carol")
        val group = ann.Groups[0].ID
        // The invitation is sent before Carol signs in, so the screen opens as the invited user.
        Family.call<ResponseBase>(FamilyAddUserRequest(ann.UserHash, group, "Carol", carol.Email, null, MemberRole.PARENT, null))
        Family.signIn(carol)
        // The screen gets the group and the inviter's name only from these two literal extra keys.
        val intent = Intent(RuntimeEnvironment.getApplication(), InvitationActivity::class.java)
            .putExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", group)
            .putExtra("com.brilabex.garvivo.android.EXTRA_FROM_NAME", "Ann")
        return Triple(ann.UserHash!!, group, Robolectric.buildActivity(InvitationActivity::class.java, intent).setup().get())
    }

    /**
     * A sync made with the inviter's hash and zeros in its last three fields returns the group's
     * members. The !! fails the test if the list is absent.
     */
    private fun members(hash: String, group: Long) = Family.call<SyncResponse>(SyncRequest(hash, group, 0, 0, 0)).familyMembers!!

    @Test
    fun anAcceptedInvitationJoinsTheGroup() {
        val (ann, group, activity) = invitation()
        // The info text must name the inviter passed in the extra.
        assertTrue(activity.infoView.text.contains("Ann"))
        // Accept is called directly with a null view instead of through a click.
        activity.onButtonAccept(null)

        assertTrue(Family.waitUntil { activity.isFinishing })
        // Accepting and rejecting finish with different result codes: 2 here and 3 in the reject
        // test.
        assertEquals(2, shadowOf(activity).resultCode)
        // After accepting, Carol's entry in the group must be CONFIRMED.
        assertEquals(MemberState.CONFIRMED, members(ann, group).single { it.Name == "Carol" }.State)
    }

    @Test
    fun aRejectedInvitationLeavesTheGroupWithoutCarol() {
        val (ann, group, activity) = invitation()
        activity.onButtonReject(null)
        // Rejecting first asks for confirmation, and the dialog's positive button sends the
        // answer.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(Family.waitUntil { activity.isFinishing })
        assertEquals(3, shadowOf(activity).resultCode)
        // After a reject the member list is Ann alone, so Carol's invited entry is gone as well.
        assertEquals(listOf("Ann"), members(ann, group).map { it.Name })
    }
}
