/*
 * Creates a second group, Grandparents, for Ann on the backend before the map opens, so it appears
 * in the chooser. The test opens the chooser and presses back, then opens it again and taps that
 * group's row. It checks the toolbar title, GroupManager's selected ID and the member strip.
 */
package com.brilabex.garvivo.android.main.dashboard

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.dispatch5.GroupManager
import com.brilabex.garvivo.android.Family.Companion.call
import com.brilabex.garvivo.android.Family.Companion.row
import com.brilabex.garvivo.android.Family.Companion.texts
import com.brilabex.garvivo.android.data.api.FamilyCreateRequest
import com.brilabex.garvivo.android.data.api.FamilyCreateResponse
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.main.dashboard.MapScreen.Companion.answer
import com.brilabex.garvivo.android.main.dashboard.MapScreen.Companion.string
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The toolbar's group chooser switches the map to another group; back closes it. */
@RunWith(RobolectricTestRunner::class)
class SwitchGroupTest {
    companion object {
        private val backend get() = server.LocalBackend.server

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun theGroupChooserSwitchesGroup() {
        val family = Family(backend)
        // The response lists Ann's groups, and the new group's ID is picked from it by name.
        val second: FamilyCreateResponse = call(FamilyCreateRequest(family.annRegistration.UserHash, "Grandparents", 0, null))
        // single fails if no group, or more than one, carries this name.
        val secondId = second.Groups.single { it.Name == "Grandparents" }.ID
        val screen = MapScreen(family)

        // Back closes the open chooser and stays on the map.
        val chooser = screen.view(R.id.circle_chooser_layout)
        screen.view(R.id.circle_chooser).performClick()
        // Waits for both visibility and full alpha, so the chooser has finished appearing before
        // back is pressed.
        assertTrue(waitUntil { chooser.isVisible && chooser.alpha == 1f })
        // Goes through the dispatcher, so any registered back callback gets the press first.
        screen.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitUntil { !chooser.isVisible })
        assertFalse(screen.activity.isFinishing)

        screen.view(R.id.circle_chooser).performClick()
        // row finds the group in the list by its shown name.
        row(screen.view(R.id.groups_list) as RecyclerView, "Grandparents").performClick()

        assertTrue(waitUntil { (screen.view(R.id.active_circle) as TextView).text.toString() == "Grandparents" })
        // Checked right after the title changed, so the selected ID must already be set by then.
        assertEquals(secondId, GroupManager.selectedGroupId)
        // Bob is not in the other group, so he leaves the member strip.
        assertTrue(waitUntil { "Bob" !in texts(screen.view(R.id.pickable_list)) })
    }
}
