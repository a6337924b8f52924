/*
 * Opens Bob's card through MapScreen, taps its navigate row, and takes the activity start recorded
 * on the application's shadow. It then checks the start's action and URI.
 */
package com.brilabex.garvivo.android.main.dashboard

import android.content.Intent
import app.memberstatus.ActionKind
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.row
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.main.dashboard.MapScreen.Companion.string
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Navigate on a member's card opens a maps app (a geo: intent) on the member's position. */
@RunWith(RobolectricTestRunner::class)
class NavigateTest {
    companion object {
        private val backend get() = server.LocalBackend.server

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun navigateOpensAMapsAppOnTheMember() {
        val screen = MapScreen(Family(backend))
        row(screen.openBobsCard().findViewById(R.id.actions_list), string(ActionKind.NAVIGATE.title)).performClick()

        // nextStartedActivity takes the oldest recorded start. A null here fails on the next line.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // dataString is also the failure message. Only the scheme and the trailing query are
        // fixed, for example geo:<anything>?q=<BOB_LAT>,<BOB_LNG>.
        assertTrue(intent.dataString!!, intent.dataString!!.startsWith("geo:") && intent.dataString!!.endsWith("?q=${Family.BOB_LAT},${Family.BOB_LNG}"))
    }
}
