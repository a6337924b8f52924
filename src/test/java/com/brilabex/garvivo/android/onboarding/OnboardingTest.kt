package com.brilabex.garvivo.android.onboarding

import analytics.events.InviteSource
import android.content.Intent
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.Ui
import com.brilabex.garvivo.android.Ui.app
import com.brilabex.garvivo.android.Ui.call
import com.brilabex.garvivo.android.Ui.until
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.data.api.UserValidateHashRequest
import com.brilabex.garvivo.android.onboarding.invite.OnboardingInviteActivity
import com.brilabex.garvivo.android.permission.LocationPermissionsActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The invite and intro onboarding screens against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    companion object {
        private val backend = server.Server()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            System.setProperty("garvivo.api.base", backend.start(0))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @Test
    fun theInviteStepShowsTheFamilyCodeThenAsksForLocation() {
        val ann = Ui.signedUp("Ann")
        Ui.signIn(ann)
        val intent = Intent(app, OnboardingInviteActivity::class.java).putExtra(OnboardingInviteActivity.REFERER_KEY, InviteSource.ONBOARDING)
        val activity = Robolectric.buildActivity(OnboardingInviteActivity::class.java, intent).setup().get()

        // The family had no code: the screen has one made on the backend and shows it.
        val code = until { call<UserLoginResponse>(UserValidateHashRequest(ann.UserHash, null)).Groups[0].Code }
        until { Ui.texts(activity.window.decorView).firstOrNull { it.contains(code) } }
        Ui.click(activity.window.decorView, app.getString(R.string.later))

        val next = until { shadowOf(activity).nextStartedActivity }
        assertEquals(LocationPermissionsActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", false))
    }
}
