package com.brilabex.garvivo.android.onboarding.permissions

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.Ui
import com.brilabex.garvivo.android.Ui.app
import com.brilabex.garvivo.android.Ui.call
import com.brilabex.garvivo.android.Ui.until
import com.brilabex.garvivo.android.data.api.FamilyEnableCodeRequest
import com.brilabex.garvivo.android.data.api.FamilyEnableCodeResponse
import com.brilabex.garvivo.android.data.api.SyncRequest
import com.brilabex.garvivo.android.data.api.SyncResponse
import com.brilabex.garvivo.android.data.api.UserLoginRequest
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.onboarding.permissions.join.JoinCircleFragment
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Waits in src/pending/test until welcome.WelcomePrivacyFragment (the graph's start destination) is in the build.
 * The permission onboarding a new user starts on (SplashCallback -> OnboardingNavigator): its steps,
 * "I have an account", joining a circle by code, and the comeback reminder when it is left.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionOnboardingTest {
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

    private fun start(): ActivityController<PermissionOnboardingActivity> =
        Robolectric.buildActivity(PermissionOnboardingActivity::class.java).setup()

    /** The view of the step the navigation host shows once it is a [F]. */
    private inline fun <reified F : Fragment> PermissionOnboardingActivity.step(): View = until {
        supportFragmentManager.findFragmentById(R.id.container)?.childFragmentManager?.fragments?.lastOrNull()
            ?.takeIf { it is F }?.view
    }

    private fun editText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theStepsAskForNotificationsAndEndOnThePaywall() {
        val activity = start().get()
        // What the welcome step's Continue does (its screen, welcome.WelcomePrivacyFragment, is not in the build yet).
        activity.navigateNext()
        Ui.click(activity.step<LocationUpdateFragment>(), app.getString(R.string.btn_text_continue))

        val asked = until { shadowOf(activity).lastRequestedPermission }
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        val paywall = until { shadowOf(activity).nextStartedActivity }
        assertEquals(PremiumActivity::class.java.name, paywall.component!!.className)
    }

    @Test
    fun aCircleIsJoinedByItsCode() {
        val ann = Ui.signedUp("Ann")
        val group = ann.Groups[0].ID
        val code = call<FamilyEnableCodeResponse>(FamilyEnableCodeRequest(ann.UserHash, group, true)).Groups[0].Code
        // The device's anonymous account.
        val device: UserLoginResponse = call(UserLoginRequest("udid-onboarding", "", 0))
        app.userSession.setLoginResponse(device)

        val activity = start().get()
        activity.navController.navigate(R.id.join_group)
        val join = activity.step<JoinCircleFragment>()
        editText(join)!!.setText(code)
        Ui.click(join, app.getString(R.string.submit_code))

        assertEquals(MainActivity::class.java.name, until { shadowOf(activity).nextStartedActivity }.component!!.className)
        val family: SyncResponse = call(SyncRequest(ann.UserHash, group, 0, 0, 0))
        assertTrue(family.familyMembers!!.any { it.ID == device.ID })
        assertTrue(app.userSession.getUser().Groups.any { it.ID == group })
    }
}
