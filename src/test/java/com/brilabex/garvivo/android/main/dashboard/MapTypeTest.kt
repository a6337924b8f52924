/*
 * Checks, against the local backend started once for the class, that two taps on the map-type
 * button take the Google map to hybrid and then back to normal. Each state is polled with
 * waitUntil because the switch is not seen at once after the click.
 */
package com.brilabex.garvivo.android.main.dashboard

import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.R
import com.google.android.gms.maps.GoogleMap
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The map's side button switches between the hybrid and the normal map. */
@RunWith(RobolectricTestRunner::class)
class MapTypeTest {
    companion object {
        /**
         * A getter, so each read asks LocalBackend for its current server rather than keeping a
         * copy.
         */
        private val backend get() = server.LocalBackend.server

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun theSideButtonSwitchesTheMapType() {
        val screen = MapScreen(Family(backend))
        val button = screen.view(R.id.map_type_switcher)
        button.performClick()
        assertTrue(waitUntil { screen.map.mapType == GoogleMap.MAP_TYPE_HYBRID })
        button.performClick()
        assertTrue(waitUntil { screen.map.mapType == GoogleMap.MAP_TYPE_NORMAL })
    }
}
