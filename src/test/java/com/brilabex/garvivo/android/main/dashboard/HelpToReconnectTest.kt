/*
 * Marks Bob as not visible directly on the backend before the map opens, so the first sync already
 * reports him that way. The test then taps the help-to-reconnect action on his card. It waits for
 * the started activity and checks that it is HelpToReconnectActivity carrying Bob's member ID.
 */
package com.brilabex.garvivo.android.main.dashboard

import android.content.Intent
import app.memberstatus.ActionKind
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.call
import com.brilabex.garvivo.android.Family.Companion.row
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.HelpToReconnectActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.UserVisibleRequest
import com.brilabex.garvivo.android.main.dashboard.MapScreen.Companion.string
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An offline member's card offers help to reconnect, which opens the help screen for that member. */
@RunWith(RobolectricTestRunner::class)
class HelpToReconnectTest {
    companion object {
        private val backend get() = server.LocalBackend.server

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun anOfflineMembersCardOpensTheHelpScreen() {
        val family = Family(backend)
        // Sent before MapScreen is built, so the visibility change is in place by the map's first
        // sync.
        call<ResponseBase>(UserVisibleRequest(family.bob.UserHash, false))
        val screen = MapScreen(family)
        row(screen.openBobsCard().findViewById(R.id.actions_list), string(ActionKind.HELP_TO_RECONNECT.title)).performClick()

        var help: Intent? = null
        // nextStartedActivity takes the intent off the queue, so it is captured into help inside
        // the wait; a second call would not return it again.
        assertTrue(waitUntil { shadowOf(screen.activity).nextStartedActivity?.also { help = it } != null })
        help!!
        assertEquals(HelpToReconnectActivity::class.java.name, help.component!!.className)
        // A missing extra yields the default 0 and fails against Bob's ID.
        assertEquals(family.bob.ID, help.getLongExtra("com.brilabex.garvivo.android.EXTRA_MEMBER_ID", 0))
    }
}
