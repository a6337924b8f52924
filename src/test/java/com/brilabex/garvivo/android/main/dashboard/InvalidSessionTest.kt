/*
 * Logs the family's user in, then ends that session directly on the backend, so the app still
 * holds a hash the backend refuses. Building MainActivity starts its sync. The test waits for the
 * activity to finish and checks that WelcomeActivity was started next.
 */
package com.brilabex.garvivo.android.main.dashboard

import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.call
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.UserLogoutRequest
import com.brilabex.garvivo.android.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A session the backend has ended (logged out elsewhere): the map's sync is refused and the user is logged out. */
@RunWith(RobolectricTestRunner::class)
class InvalidSessionTest {
    companion object {
        private val backend get() = server.LocalBackend.server

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun anEndedSessionLogsOut() {
        val family = Family(backend).logIn()
        // The logout goes only to the backend; the app's stored session keeps the now-ended hash.
        call<ResponseBase>(UserLogoutRequest(family.me.UserHash))

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Polled, since the refused sync and the logout it triggers happen asynchronously.
        assertTrue(waitUntil { activity.isFinishing })
        assertEquals(WelcomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
