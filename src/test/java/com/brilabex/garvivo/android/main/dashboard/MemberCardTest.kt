/*
 * Drives a MapScreen built on a Family fixture over the local backend. One test taps the movement
 * row in Bob's card and waits for a push to Bob and an on-screen notice. The other opens Bob's
 * card, has a third member join through the backend, syncs, and checks that the selection stays on
 * Bob.
 */
package com.brilabex.garvivo.android.main.dashboard

import app.memberstatus.ActionKind
import com.brilabex.garvivo.android.Family.Companion.pushes
import com.brilabex.garvivo.android.Family.Companion.row
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.FamilyJoinRequest
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.main.dashboard.MapScreen.Companion.answer
import com.brilabex.garvivo.android.main.dashboard.MapScreen.Companion.string
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A member's card (tap in the strip) asks the member's phone for a fresh location. */
@RunWith(RobolectricTestRunner::class)
class MemberCardTest {
    companion object {
        private val backend get() = server.LocalBackend.server

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun aMembersCardAsksForTheirLocation() {
        val screen = MapScreen(Family(backend))
        val card = screen.openBobsCard()
        // row finds the action by its shown title, resolved from the string resource that the
        // action kind names.
        row(card.findViewById(R.id.actions_list), string(ActionKind.MOVEMENT.title)).performClick()

        // pushes reads what the backend queued for Bob under type 18. A non-empty list means the
        // request reached the server.
        assertTrue(waitUntil { pushes(backend, 18, screen.family.bob.ID).isNotEmpty() })
        assertTrue(waitUntil { screen.notificationText() == string(R.string.map_member_locationRequestSent) })
    }

    @Test
    fun aSyncKeepsTheSelectedMember() {
        val screen = MapScreen(Family(backend))
        screen.openBobsCard()
        Family.call<ResponseBase>(FamilyJoinRequest(Family.register("Carol").UserHash, screen.family.code))
        Family.sync()

        val bob = "member_${screen.family.bob.ID}"
        // Waits up to 3 for the selection to move off Bob. The result is ignored: the wait is
        // meant to run out, and the assert below gives the verdict.
        waitUntil(3) { screen.dashboard.viewModel.currentSelection.id != bob }
        assertEquals(bob, screen.dashboard.viewModel.currentSelection.id)
    }
}
