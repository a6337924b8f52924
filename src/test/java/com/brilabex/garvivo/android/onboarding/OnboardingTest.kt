/*
 * Checks two onboarding paths against the locally started backend: the invite screen and the intro
 * pager, plus the reminder scheduled when onboarding is left. Each test builds its activity with
 * an explicit intent and reads what the app does next through Robolectric shadows: started
 * activities, scheduled alarms and posted notifications. Values that appear asynchronously are
 * polled with until, whose lambda returns null until the awaited value is ready.
 */
package com.brilabex.garvivo.android.onboarding

import analytics.events.InviteSource
import analytics.events.InviteState
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.brilabex.garvivo.android.SplashActivity
import org.robolectric.android.controller.ActivityController
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.app
import com.brilabex.garvivo.android.Family.Companion.call
import com.brilabex.garvivo.android.Family.Companion.until
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.data.api.UserValidateHashRequest
import com.brilabex.garvivo.android.onboarding.invite.OnboardingInviteActivity
import com.brilabex.garvivo.android.permission.LocationPermissionsActivity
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
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun theInviteStepShowsTheFamilyCodeThenAsksForLocation() {
        // Ann must be registered and signed in first, because the invite screen works on the
        // signed-in user's family.
        val ann = Family.register("Ann")
        Family.signIn(ann)
        val intent = Intent(app, OnboardingInviteActivity::class.java).putExtra(OnboardingInviteActivity.REFERER_KEY, InviteSource.ONBOARDING)
        val activity = Robolectric.buildActivity(OnboardingInviteActivity::class.java, intent).setup().get()

        // The family had no code: the screen has one made on the backend and shows it.
        val code = until { call<UserLoginResponse>(UserValidateHashRequest(ann.UserHash, null)).Groups[0].Code }
        until { Family.texts(activity.window.decorView).firstOrNull { it.contains(code) } }
        // Later skips sharing the code, which should move onboarding on to location permissions.
        Family.click(activity.window.decorView, app.getString(R.string.later))

        val next = until { shadowOf(activity).nextStartedActivity }
        assertEquals(LocationPermissionsActivity::class.java.name, next.component!!.className)
        // The just-registered flag must be passed along for the permissions screen to treat Ann as
        // a new user.
        assertTrue(next.getBooleanExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", false))
    }

    /**
     * The pager starts with the INVITE action name as its start action; every pager test goes
     * through this same intent.
     */
    private fun pager(): ActivityController<OnboardingActivity> = Robolectric.buildActivity(OnboardingActivity::class.java,
        Intent(app, OnboardingActivity::class.java).putExtra(OnboardingActivity.EXTRA_START_ACTION, InviteState.INVITE.actionName)).setup()

    @Test
    fun theWelcomePageGoesOnToThePlaceAlertsPage() {
        val activity = pager().get()
        val pages = activity.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(0, pages.currentItem)
        activity.findViewById<View>(R.id.btn_next).performClick()
        // takeIf yields null until the pager reaches page 1, so until waits out the page change.
        assertEquals(1, until { pages.currentItem.takeIf { it == 1 } })

        // Next on the place alerts page opens location permissions, once.
        activity.findViewById<View>(R.id.btn_next).performClick()
        // Drains every recorded start until nextStartedActivity returns null, so the assertion
        // also proves that exactly one activity was started.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component!!.className }.toList()
        assertEquals(listOf(LocationPermissionsActivity::class.java.name), started)
    }

    @Test
    fun leavingOnboardingRemindsToFinishTheAccount() {
        // Pausing and stopping the pager is what makes it leave onboarding and schedule the
        // reminder alarm.
        pager().pause().stop()
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        // Firing the alarm's PendingIntent stands in for the alarm going off.
        alarm.operation!!.send()
        val posted = until { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.firstOrNull() }
        assertEquals(app.getString(R.string.push_notification_create_account), shadowOf(posted).contentText.toString())
        // The notification's tap leads back to the splash screen.
        assertEquals(SplashActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
    }
}
