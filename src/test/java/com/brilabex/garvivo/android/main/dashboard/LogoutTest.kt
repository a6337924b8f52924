/*
 * Opens Settings from the drawer by its visible label and fakes SettingsActivity returning
 * RESULT_OK. It checks that the map activity finishes and starts WelcomeActivity. It then polls
 * the backend with the old hash until a sync is refused with INVALID_USER_HASH, which shows the
 * session has also ended on the backend.
 */
package com.brilabex.garvivo.android.main.dashboard

import android.app.Activity
import android.widget.TextView
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.call
import com.brilabex.garvivo.android.Family.Companion.find
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.SettingsActivity
import com.brilabex.garvivo.android.WelcomeActivity
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.SyncRequest
import com.brilabex.garvivo.android.data.api.SyncResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The drawer's settings, left with "log out" (RESULT_OK): the session ends on the backend and the welcome screen opens. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    companion object {
        private val backend get() = server.LocalBackend.server

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun loggingOutFromSettingsEndsTheSession() {
        val screen = MapScreen(Family(backend))
        // Kept before logging out so the ended hash can be tried against the backend afterwards.
        val hash = screen.family.me.UserHash
        // find walks the drawer for a TextView whose text is exactly "Settings"; any other label
        // text makes the !! fail.
        find(screen.activity.findViewById(R.id.nav_view)) { it is TextView && it.text.toString() == "Settings" }!!.performClick()
        val settings = shadowOf(screen.activity).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, settings.component!!.className)

        // The result is delivered directly; no SettingsActivity actually runs.
        shadowOf(screen.activity).receiveResult(settings, Activity.RESULT_OK, null)

        // Asserted without polling, so finishing must happen while the result is handled.
        assertTrue(screen.activity.isFinishing)
        assertEquals(WelcomeActivity::class.java.name, shadowOf(screen.activity).nextStartedActivity.component!!.className)
        // Polled, since the backend logout may finish after the activity has already moved on.
        assertTrue(waitUntil {
            call<SyncResponse>(SyncRequest(hash, screen.family.groupId, 0, 0, 0)).ErrorCode == ResponseBase.ResponseError.INVALID_USER_HASH
        })
    }
}
