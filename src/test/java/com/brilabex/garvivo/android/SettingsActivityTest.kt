/*
 * Opens the settings screen as a freshly registered Ann and taps its rows by position. Each check
 * covers what the tap writes to the session's preferences and what the row then shows.
 */
package com.brilabex.garvivo.android

import android.widget.ListView
import com.brilabex.garvivo.android.utils.SettingsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The settings screen's rows (drawer item "Settings"); logging out from it is main/dashboard/LogoutTest. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    private fun open(): SettingsActivity {
        // The screen needs a signed-in session, so Ann is registered and signed in before it is
        // built.
        Family.signIn(Family.register("Ann"))
        return Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
    }

    private fun tap(activity: SettingsActivity, row: Int) {
        // A null view is passed. The item listener receives only the position and the id, and both
        // are the row index.
        activity.settingsList.performItemClick(null, row, row.toLong())
        Family.waitUntil { true }
    }

    @Test
    fun theIntervalAndTheTogglesAreStored() {
        val activity = open()
        val prefs = activity.session.prefs

        tap(activity, 0)
        (shadowOf(ShadowAlertDialog.getLatestAlertDialog()).view as ListView).performItemClick(null, 2, 2)
        // Choosing item 2 in the interval dialog must store 15 minutes, which is 15 * 60_000 =
        // 900000 ms.
        assertEquals(15 * 60_000L, prefs.getLong("GpsInterval", 0))
        // Changing the interval must also broadcast the interval-changed action.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents
            .any { it.action == "com.brilabex.garvivo.android.ACTION_LOCATIONINTERVAL_CHANGED" })
        val row0 = activity.settingsList.adapter.getItem(0) as SettingsAdapter.SettingsItem
        assertEquals(activity.getString(R.string.settings_trackingoptions_gpsIntervalMinutes, 15L), row0.note)

        tap(activity, 2)
        // The defaults passed here are the opposite of the expected values, so a key that was
        // never written fails the assertion.
        assertTrue(prefs.getBoolean("MapAccuracyVisible", false))
        tap(activity, 3)
        assertFalse(prefs.getBoolean("NearbyAirportNotificationsEnabled", true))
        // The row's own checked flag must follow the stored value.
        assertFalse((activity.settingsList.adapter.getItem(3) as SettingsAdapter.SettingsItem).checked)
    }
}
