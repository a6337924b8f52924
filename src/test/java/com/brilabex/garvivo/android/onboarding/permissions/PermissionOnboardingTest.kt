package com.brilabex.garvivo.android.onboarding.permissions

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
 * The permission onboarding a new user starts on (SplashCallback -> OnboardingNavigator): joining a circle by
 * code, reached as the welcome step's "Join circle" reaches it (WelcomePrivacyEventCollector navigates to join_group).
 */
@RunWith(RobolectricTestRunner::class)
class PermissionOnboardingTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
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
    fun aCircleIsJoinedByItsCode() {
        val ann = Ui.signedUp("Ann")
        val group = ann.Groups[0].ID
        val code = call<FamilyEnableCodeResponse>(FamilyEnableCodeRequest(ann.UserHash, group, true)).Groups[0].Code!!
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
