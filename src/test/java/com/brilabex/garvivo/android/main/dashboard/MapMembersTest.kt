/*
 * Waits for a marker at exactly Bob's reported coordinates on the map that MapScreen exposes. It
 * then checks that the active circle label matches the name of the first group in Ann's
 * registration.
 */
package com.brilabex.garvivo.android.main.dashboard

import android.widget.TextView
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.main.dashboard.MapScreen.Companion.answer
import com.brilabex.garvivo.android.main.dashboard.MapScreen.Companion.string
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The map shows the family: Bob's pin where he reported, the group's name in the chooser. */
@RunWith(RobolectricTestRunner::class)
class MapMembersTest {
    companion object {
        private val backend get() = server.LocalBackend.server

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun theMapShowsTheGroupsMembers() {
        val screen = MapScreen(Family(backend))
        // Coordinates are compared with ==, so the pin must sit exactly on Family.BOB_LAT and
        // BOB_LNG.
        assertTrue(waitUntil { screen.map.markers.any { it.position.latitude == Family.BOB_LAT && it.position.longitude == Family.BOB_LNG } })
        // Groups[0] is the first group of Ann's registration response, the one the chooser is
        // expected to show.
        assertEquals(screen.family.annRegistration.Groups[0].Name, (screen.view(R.id.active_circle) as TextView).text.toString())
    }
}
