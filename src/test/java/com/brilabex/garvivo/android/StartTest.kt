package com.brilabex.garvivo.android

import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.onboarding.permissions.PermissionOnboardingActivity
import android.app.AlertDialog
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.brilabex.garvivo.android.Ui.app

/** The launcher (SplashActivity) routes by the stored session: a new user to onboarding, a known one to the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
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
    fun aNewUserStartsOnThePermissionOnboarding() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // The first start asks to accept the privacy notice.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(PermissionOnboardingActivity::class.java.name, Ui.until(20) { shadowOf(splash).nextStartedActivity }.component!!.className)
    }

    @Test
    fun aUserWithAStoredSessionStartsOnTheMainScreen() {
        app.userSession.setLoginResponse(Ui.signedUp("Ann"))
        app.userSession.prefs.edit().putBoolean("PRIVACY_ACCEPTED", true).apply()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, Ui.until(20) { shadowOf(splash).nextStartedActivity }.component!!.className)
    }
}
