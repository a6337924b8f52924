package com.brilabex.garvivo.android.onboarding.permissions

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.app
import com.brilabex.garvivo.android.Family.Companion.call
import com.brilabex.garvivo.android.Family.Companion.until
import com.brilabex.garvivo.android.WelcomeActivity
import com.brilabex.garvivo.android.data.api.FamilyEnableCodeRequest
import com.brilabex.garvivo.android.data.api.FamilyEnableCodeResponse
import com.brilabex.garvivo.android.data.api.SyncRequest
import com.brilabex.garvivo.android.data.api.SyncResponse
import com.brilabex.garvivo.android.data.api.UserLoginRequest
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.data.remoteconfig.PermissionsOnboarding
import com.brilabex.garvivo.android.data.remoteconfig.UniversalMonetizeConfig
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.onboarding.permissions.join.JoinCircleFragment
import com.brilabex.garvivo.android.onboarding.permissions.join.scan.OnboardingScanQrInviteFragment
import com.brilabex.garvivo.android.onboarding.permissions.welcome.WelcomePrivacyFragment
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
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
 * The permission onboarding a new user starts on (SplashCallback -> OnboardingNavigator), from its welcome step:
 * continuing through the steps, "I have an account", and joining a circle by code (the remote config's join link).
 */
@RunWith(RobolectricTestRunner::class)
class PermissionOnboardingTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    /** The remote "permissions" config the onboarding reads, changed by [change] from the app's own sample. */
    private fun permissions(change: (PermissionsOnboarding) -> PermissionsOnboarding) {
        val config = UniversalMonetizeConfig.sampleConfig().let { it.copy(permissions = change(it.permissions!!)) }
        val remote = FirebaseRemoteConfig.getInstance()
        remote.setDefaultsAsync(remote.all.mapValues { it.value.asString() as Any } + ("universal_config_android" to Gson().toJson(config)))
    }

    private fun button(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> if (view.isClickable) view else view.parent as View
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it), text) }
        else -> null
    }

    /** Clicks the button showing [text] on the step [F], once it is enabled. */
    private inline fun <reified F : Fragment> PermissionOnboardingActivity.tap(text: String) =
        until { button(step<F>(), text)?.takeIf { it.isEnabled } }.performClick()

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
    fun iHaveAnAccountOpensTheEmailLogin() {
        val activity = start().get()
        activity.tap<WelcomePrivacyFragment>(app.getString(R.string.i_have_account))
        val next = until { shadowOf(activity).nextStartedActivity }
        assertEquals(WelcomeActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("already_have_account", false))
    }

    /** The default steps up to the paywall, the notification prompt answered as a user would. */
    @Test
    fun aNewUserContinuesThroughTheStepsToThePaywall() {
        val activity = start().get()
        val next = app.getString(R.string.btn_text_continue)
        activity.tap<WelcomePrivacyFragment>(next)
        activity.tap<LocationUpdateFragment>(next)
        val asked = until { shadowOf(activity).lastRequestedPermission }
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Continue is enabled once the reviews are tapped through; its first tap asks for the in-app review, the second goes on.
        activity.tap<RateAppFragment>(app.getString(R.string.onboarding_review1))
        activity.tap<RateAppFragment>(app.getString(R.string.onboarding_review2))
        activity.tap<RateAppFragment>(next)
        activity.tap<RateAppFragment>(next)
        activity.tap<LocationHistoryFragment>(next)
        // Notifications are allowed by now, so the notification step's continue goes straight on.
        activity.tap<NotificationPermissionFragment>(next)
        assertEquals(PremiumActivity::class.java.name, until { shadowOf(activity).nextStartedActivity }.component!!.className)
    }

    /** The notification prompt turned down at the location step is asked again by the notification step, which goes on once it is answered. */
    @Test
    fun theNotificationStepAsksForNotificationsAgain() {
        permissions { it.copy(reviews = false, locationHistory = false) }
        val activity = start().get()
        val next = app.getString(R.string.btn_text_continue)
        activity.tap<WelcomePrivacyFragment>(next)
        activity.tap<LocationUpdateFragment>(next)
        val denied = until { shadowOf(activity).lastRequestedPermission }
        activity.onRequestPermissionsResult(denied.requestCode, denied.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        activity.tap<NotificationPermissionFragment>(next)
        val asked = until { shadowOf(activity).lastRequestedPermission.takeIf { it !== denied } }
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(PremiumActivity::class.java.name, until { shadowOf(activity).nextStartedActivity }.component!!.className)
    }

    @Test
    fun aCircleIsJoinedByItsCode() {
        val ann = Family.register("Ann")
        val group = ann.Groups[0].ID
        val code = call<FamilyEnableCodeResponse>(FamilyEnableCodeRequest(ann.UserHash, group, true)).Groups[0].Code!!
        // The device's anonymous account.
        val device: UserLoginResponse = call(UserLoginRequest("udid-onboarding", "", 0))
        app.userSession.setLoginResponse(device)

        permissions { it.copy(privacyJoinCircle = true) }
        val activity = start().get()
        activity.tap<WelcomePrivacyFragment>(app.getString(R.string.map_joinGroup))
        val join = activity.step<JoinCircleFragment>()
        editText(join)!!.setText(code)
        Family.click(join, app.getString(R.string.submit_code))

        assertEquals(MainActivity::class.java.name, until { shadowOf(activity).nextStartedActivity }.component!!.className)
        val family: SyncResponse = call(SyncRequest(ann.UserHash, group, 0, 0, 0))
        assertTrue(family.familyMembers!!.any { it.ID == device.ID })
        assertTrue(app.userSession.getUser().Groups.any { it.ID == group })
    }

    /** The join step's "scan QR code" opens the scanner (camera granted); "enter the code" there leads back to the join step. */
    @Test
    fun theScannerOpensFromTheJoinStepAndLeadsBack() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        permissions { it.copy(privacyJoinCircle = true) }
        val activity = start().get()
        activity.tap<WelcomePrivacyFragment>(app.getString(R.string.map_joinGroup))
        activity.tap<JoinCircleFragment>(app.getString(R.string.scan_qr_code))
        activity.tap<OnboardingScanQrInviteFragment>(app.getString(R.string.enter_the_code))
        activity.step<JoinCircleFragment>()
    }
}
