package com.brilabex.garvivo.android

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.UserValidateHashRequest
import com.brilabex.garvivo.android.data.api.UserValidateHashResponse
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.settings.Family
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Logout from Settings through the main screen that opened it (waits for the dashboard to start under Robolectric:
 * DashboardFragment's MapViewModel factory). Replaces SettingsActivityTest's logout test once it runs.
 */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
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
    fun aConfirmedLogoutEndsTheSession() {
        val ann = Family.register("Ann")
        Family.signIn(ann)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The drawer's "Settings" item.
        main.startActivityForResult(Intent(main, SettingsActivity::class.java), 24355)
        val opened = shadowOf(main).nextStartedActivityForResult.intent
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, opened).setup().get()
        settings.settingsList.performItemClick(null, 5, 5)
        shadowOf(Looper.getMainLooper()).idle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(settings.isFinishing)
        shadowOf(main).receiveResult(opened, shadowOf(settings).resultCode, null)

        assertEquals(WelcomeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
        assertTrue(Family.idleUntil {
            Family.call<UserValidateHashResponse>(UserValidateHashRequest(ann.UserHash, null)).ErrorCode ==
                ResponseBase.ResponseError.INVALID_USER_HASH
        })
    }
}
