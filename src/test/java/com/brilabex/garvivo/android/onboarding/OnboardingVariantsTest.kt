/*
 * Runs each onboarding variant from its own launch intent and steps through its pages by tapping
 * the controls a user would. The quiz and Famio flows are navigation graphs hosted in
 * R.id.container; host and at wait for a given destination and return the view of the fragment
 * showing it, so every step acts on the current page. The wife-invite tests register Ann and Bob
 * on the backend and check Bob's membership by logging in again. The incognito tests check where
 * back leads and that one tap starts the promotion's animation once.
 */
package com.brilabex.garvivo.android.onboarding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.airbnb.lottie.LottieAnimationView
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.app
import com.brilabex.garvivo.android.Family.Companion.call
import com.brilabex.garvivo.android.Family.Companion.until
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.data.api.FamilyEnableCodeRequest
import com.brilabex.garvivo.android.data.api.FamilyEnableCodeResponse
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.data.api.UserValidateHashRequest
import com.brilabex.garvivo.android.invites.qr.scan.ScanQrInviteActivity
import com.brilabex.garvivo.android.onboarding.famio.FamioOnboardingActivity
import com.brilabex.garvivo.android.onboarding.incognito.IncognitoPromotionActivity
import com.brilabex.garvivo.android.onboarding.quiz.QuizOnboardingActivity
import com.brilabex.garvivo.android.onboarding.wifeinvite.OnboardingWifeInviteActivity
import com.brilabex.garvivo.android.permission.LocationPermissionsActivity
import hl.LocationTypeHolder
import kl.LocationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The onboarding variants started by their intents: quiz and Famio page by page, the wife-invite join, the incognito promotion. */
@RunWith(RobolectricTestRunner::class)
class OnboardingVariantsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    private fun host(activity: AppCompatActivity) = activity.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment

    /**
     * Polls until the nav controller reaches the destination, then takes the last child fragment
     * of the host as the page now on screen; without the wait, a tap could land on the previous
     * page's view.
     */
    private fun at(activity: AppCompatActivity, destination: Int): View {
        until { host(activity).navController.currentDestination?.id?.takeIf { it == destination } }
        return host(activity).childFragmentManager.fragments.last().requireView()
    }

    private fun View.button(id: Int) = findViewById<View>(id)

    /**
     * Clicks whatever view shows the given string resource's text, which is how answer choices are
     * picked.
     */
    private fun View.tap(text: Int) = Family.click(this, app.getString(text))

    @Test
    fun theQuizAsksItsQuestionsInTurnAndEndsAtTheLocationPermissions() {
        // The start action extra is set to "none".
        val intent = Intent(app, QuizOnboardingActivity::class.java).putExtra(QuizOnboardingActivity.ONBOARDING_START_ACTION_EXTRA, "none")
        val quiz = Robolectric.buildActivity(QuizOnboardingActivity::class.java, intent).setup().get()

        at(quiz, R.id.quiz_welcome).button(R.id.btn_next).performClick()
        at(quiz, R.id.quiz_role).tap(R.string.kid)
        // Choosing the kid role is expected to record KidsTeenagers in the shared
        // LocationTypeHolder, which later pages rely on.
        assertEquals(LocationType.KidsTeenagers, LocationTypeHolder.locationType)

        // Several places may be picked; continue waits for one.
        val places = at(quiz, R.id.quiz_type_locations)
        assertFalse(places.button(R.id.btn_continue).isEnabled)
        places.tap(R.string.school)
        assertTrue(places.button(R.id.btn_continue).isEnabled)
        places.button(R.id.btn_continue).performClick()

        // The next questions name the chosen person and take one answer each.
        val reason = at(quiz, R.id.quiz_reason)
        // The reason question's title is built from the chosen role's label in lower case.
        assertEquals(app.getString(R.string.question3_title, app.getString(R.string.kid).lowercase()), reason.findViewById<TextView>(R.id.title).text.toString())
        reason.tap(R.string.keep_kid_away)
        at(quiz, R.id.quiz_check_time).tap(R.string.every_day)
        // Choosing every day stores "Daily" as the subtype.
        assertEquals("Daily", LocationTypeHolder.subType)
        at(quiz, R.id.quiz_updates_location).tap(R.string.every15_minutes)
        at(quiz, R.id.quiz_realtime).button(R.id.btn_continue).performClick()
        val unsafe = at(quiz, R.id.quiz_inappropriate_locations)
        unsafe.tap(R.string.shopping_malls)
        unsafe.button(R.id.btn_continue).performClick()
        at(quiz, R.id.quiz_place_alerts).button(R.id.btn_continue).performClick()
        at(quiz, R.id.quiz_quantity).tap(R.string.three_five)
        at(quiz, R.id.quiz_sos).button(R.id.btn_continue).performClick()
        val features = at(quiz, R.id.quiz_features)
        features.tap(R.string.sos_button)
        features.button(R.id.btn_continue).performClick()
        at(quiz, R.id.quiz_received_answers).button(R.id.btn_continue).performClick()

        // The creating-profile page moves on by itself once its progress is full; the phone step is skipped: the location permissions follow, as after a registration.
        at(quiz, R.id.phone_number).button(R.id.skip).performClick()
        val next = until { shadowOf(quiz).nextStartedActivity }
        assertEquals(LocationPermissionsActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", false))
    }

    @Test
    fun famioShowsItsFeaturePagesBeforeThePhoneStep() {
        // Uses the extra key as a plain string instead of a constant.
        val intent = Intent(app, FamioOnboardingActivity::class.java).putExtra("onboarding_start_action_extra", "none")
        val famio = Robolectric.buildActivity(FamioOnboardingActivity::class.java, intent).setup().get()

        at(famio, R.id.famio_welcome).button(R.id.btn_next).performClick()
        for (page in listOf(R.id.famio_location_history, R.id.famio_members, R.id.famio_sos)) {
            at(famio, page).button(R.id.btn_continue).performClick()
        }
        // Only waits for the phone step; reaching it is the assertion.
        at(famio, R.id.phone_number)
    }

    /** Bob, signed in on this phone, and the code of Ann's family. */
    private fun bobAndAnnsCode(): Pair<UserLoginResponse, String> {
        val ann = Family.register("Ann")
        // Enabling the code on Ann's first group returns the code Bob will type or scan; the !!
        // fails the test if none comes back.
        val code = call<FamilyEnableCodeResponse>(FamilyEnableCodeRequest(ann.UserHash, ann.Groups[0].ID, true)).Groups[0].Code!!
        val bob = Family.register("Bob")
        Family.signIn(bob)
        return bob to code
    }

    /**
     * Logs in again by hash and checks whether any of Bob's groups now carries Ann's code.
     */
    private fun inFamilyOf(user: UserLoginResponse, code: String) =
        call<UserLoginResponse>(UserValidateHashRequest(user.UserHash, null)).Groups.any { it.Code == code }

    @Test
    fun theWifeInviteJoinsTheFamilyOfTheTypedCode() {
        val (bob, code) = bobAndAnnsCode()
        val wife = Robolectric.buildActivity(OnboardingWifeInviteActivity::class.java).setup().get()
        wife.findViewById<EditText>(R.id.inviteCode).setText(code)
        wife.findViewById<View>(R.id.btn_next).performClick()

        until { wife.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(wife).resultCode)
        assertTrue(inFamilyOf(bob, code))
    }

    @Test
    fun theWifeInviteJoinsByTheScannedQrCode() {
        val (bob, code) = bobAndAnnsCode()
        val wife = Robolectric.buildActivity(OnboardingWifeInviteActivity::class.java).setup().get()
        wife.findViewById<View>(R.id.scan_qr_code).performClick()
        // The scanner is started for a result, and its request code must match the one the invite
        // screen waits for.
        val scan = shadowOf(wife).nextStartedActivityForResult
        assertEquals(OnboardingWifeInviteActivity.REQUEST_ID, scan.requestCode)

        val scanner = Robolectric.buildActivity(ScanQrInviteActivity::class.java, scan.intent)
        // The calling activity is set before setup, so the scanner has somewhere to send its
        // result when it finishes.
        shadowOf(scanner.get()).setCallingActivity(wife.componentName)
        // Hands the code over as if the camera had read it.
        scanner.setup().get().onDataScanned(code)
        until { scanner.get().isFinishing.takeIf { it } }
        // The scanner's result code is forwarded by hand, since Robolectric does not deliver it
        // between the two activities.
        shadowOf(wife).receiveResult(scan.intent, shadowOf(scanner.get()).resultCode, null)
        assertTrue(wife.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(wife).resultCode)
        assertTrue(inFamilyOf(bob, code))
    }

    @Test
    fun backOnTheIncognitoPromotionGoesToTheLocationPermissions() {
        val promo = Robolectric.buildActivity(IncognitoPromotionActivity::class.java).setup().get()
        promo.findViewById<View>(R.id.enable_incognito).performClick()
        // Waits until the toggle shows as selected before pressing back.
        until { promo.findViewById<View>(R.id.enable_incognito).isSelected.takeIf { it } }
        promo.onBackPressed()

        val next = shadowOf(promo).nextStartedActivity
        assertEquals(LocationPermissionsActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", false))
        assertTrue(promo.isFinishing)
    }

    @Test
    fun theIncognitoPromotionBackFromTheBackStackPlaysItsAnimationOncePerTap() {
        val promo = Robolectric.buildActivity(IncognitoPromotionActivity::class.java).setup().get()
        val fragments = promo.supportFragmentManager
        // Pushing a fragment and popping it right away brings the promotion back from the back
        // stack, the case under test.
        fragments.beginTransaction().replace(R.id.fragment_container, Fragment()).addToBackStack(null).commitNow()
        fragments.popBackStackImmediate()

        var plays = 0
        promo.findViewById<LottieAnimationView>(R.id.incognito_animation).addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) { plays++ }
        })
        promo.findViewById<View>(R.id.enable_incognito).performClick()
        // Gives a second start a window to happen; the result is ignored, and the assertion then
        // requires exactly one start.
        waitUntil(2) { plays > 1 }
        assertEquals(1, plays)
    }
}
