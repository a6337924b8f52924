package com.brilabex.garvivo.android.onboarding

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.Ui
import com.brilabex.garvivo.android.Ui.app
import com.brilabex.garvivo.android.Ui.until
import com.brilabex.garvivo.android.onboarding.famio.FamioOnboardingActivity
import com.brilabex.garvivo.android.onboarding.quiz.QuizOnboardingActivity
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

/** The quiz and Famio onboarding variants, started by their intents, page by page. */
@RunWith(RobolectricTestRunner::class)
class OnboardingVariantsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    private fun host(activity: AppCompatActivity) = activity.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment

    private fun at(activity: AppCompatActivity, destination: Int): View {
        until { host(activity).navController.currentDestination?.id?.takeIf { it == destination } }
        return host(activity).childFragmentManager.fragments.last().requireView()
    }

    private fun View.button(id: Int) = findViewById<View>(id)

    private fun View.tap(text: Int) = Ui.click(this, app.getString(text))

    @Test
    fun theQuizAsksItsQuestionsInTurnAndEndsAtTheLocationPermissions() {
        val intent = Intent(app, QuizOnboardingActivity::class.java).putExtra(QuizOnboardingActivity.ONBOARDING_START_ACTION_EXTRA, "none")
        val quiz = Robolectric.buildActivity(QuizOnboardingActivity::class.java, intent).setup().get()

        at(quiz, R.id.quiz_welcome).button(R.id.btn_next).performClick()
        at(quiz, R.id.quiz_role).tap(R.string.kid)
        assertEquals(LocationType.KidsTeenagers, LocationTypeHolder.locationType)

        // Several places may be picked; continue waits for one.
        val places = at(quiz, R.id.quiz_type_locations)
        assertFalse(places.button(R.id.btn_continue).isEnabled)
        places.tap(R.string.school)
        assertTrue(places.button(R.id.btn_continue).isEnabled)
        places.button(R.id.btn_continue).performClick()

        // The next questions name the chosen person and take one answer each.
        val reason = at(quiz, R.id.quiz_reason)
        assertEquals(app.getString(R.string.question3_title, app.getString(R.string.kid).lowercase()), reason.findViewById<TextView>(R.id.title).text.toString())
        reason.tap(R.string.keep_kid_away)
        at(quiz, R.id.quiz_check_time).tap(R.string.every_day)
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
        val intent = Intent(app, FamioOnboardingActivity::class.java).putExtra("onboarding_start_action_extra", "none")
        val famio = Robolectric.buildActivity(FamioOnboardingActivity::class.java, intent).setup().get()

        at(famio, R.id.famio_welcome).button(R.id.btn_next).performClick()
        for (page in listOf(R.id.famio_location_history, R.id.famio_members, R.id.famio_sos)) {
            at(famio, page).button(R.id.btn_continue).performClick()
        }
        at(famio, R.id.phone_number)
    }
}
