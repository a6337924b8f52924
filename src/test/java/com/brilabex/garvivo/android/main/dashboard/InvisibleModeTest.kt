/*
 * Opens the user's own card from the member strip through its "me" label, waits until the card
 * shows Ann, and taps the visible action. Three checks follow: the notification shows the
 * invisible-mode text, the session's background GPS flag is off, and a sync made as Bob lists the
 * user as offline.
 */
package com.brilabex.garvivo.android.main.dashboard

import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.memberstatus.ActionKind
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.call
import com.brilabex.garvivo.android.Family.Companion.row
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.SyncRequest
import com.brilabex.garvivo.android.data.api.SyncResponse
import com.brilabex.garvivo.android.main.dashboard.MapScreen.Companion.string
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An admin's own card switches on invisible mode: the family no longer sees where the user is. */
@RunWith(RobolectricTestRunner::class)
class InvisibleModeTest {
    companion object {
        private val backend get() = server.LocalBackend.server

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun theOwnCardTurnsOnInvisibleMode() {
        val screen = MapScreen(Family(backend))
        // The own entry is matched by the messages_me label, not by Ann's name.
        row(screen.view(R.id.pickable_list) as RecyclerView, string(R.string.messages_me)).performClick()
        val card = screen.view(R.id.bottom_sheet)
        // The card fills in asynchronously; waiting for "Ann" keeps the action tap off a card
        // still showing someone else.
        assertTrue(waitUntil { card.findViewById<TextView>(R.id.name).text.toString() == "Ann" })
        row(card.findViewById(R.id.actions_list), string(ActionKind.VISIBLE.title)).performClick()

        assertTrue(waitUntil { screen.notificationText() == string(R.string.map_invisibleOn) })
        assertFalse((RuntimeEnvironment.getApplication() as com.brilabex.garvivo.android.App).userSession.isBackgroundGps)
        // A sync with Bob's hash returns the family as Bob sees it; the zero arguments pass as
        // given.
        val bobsView: SyncResponse = call(SyncRequest(screen.family.bob.UserHash, screen.family.groupId, 0, 0, 0))
        // single fails if the user is missing from Bob's list or appears more than once.
        assertTrue(bobsView.familyMembers!!.single { it.ID == screen.family.me.ID }.IsOffline)
    }
}
