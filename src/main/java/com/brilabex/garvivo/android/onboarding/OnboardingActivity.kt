/*
 * Hosts the onboarding pages in a pager that the user cannot swipe. It chooses the first page from
 * the saved current screen and a preference flag. onNextClicked then moves to page 1 or leaves for
 * the upsell, invite or location-permission screen, based on the current page, whether
 * notifications are enabled, whether WebToAppLink is ready and the remote upsell config. onStop
 * may schedule a delayed registration comeback broadcast each time the activity stops.
 */
package com.brilabex.garvivo.android.onboarding

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import screens.ZoomLevel
import c.n_2
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.onboarding.invite.OnboardingInviteActivity
import com.brilabex.garvivo.android.onboarding.upsell.UpsellOnboardingActivity
import com.brilabex.garvivo.android.permission.LocationPermissionsActivity
import com.brilabex.garvivo.android.utils.ConsentHelper
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import com.brilabex.garvivo.android.utils.ViewUtils
import com.brilabex.garvivo.android.views.NonSwipeableViewPager
import com.brilabex.garvivo.android.workers.RegistrationComebackReceiver
import analytics.events.Analytics
import analytics.events.InviteSource
import analytics.events.InviteState
import analytics.events.OnboardingScreenClickedEvent
import state.UserPreferences
import app.dispatch5.WebToAppLink
import pages.PageList
import onboarding.OnboardingPagerAdapter
import o6.l2_2
import qh.e_2
import c6.b_2

class OnboardingActivity : BaseActivity() {

    companion object {
        const val EXTRA_START_ACTION = "onboarding_start_action_extra"
    }

    /**
     * Assigned in onCreate; onNextClicked and trackStepEvent read it, so they must not run before
     * onCreate has set it.
     */
    private lateinit var viewPager: NonSwipeableViewPager

    /**
     * Starts as INVITE, and onCreate sets it to INVITE again when the start-action extra is
     * missing; nothing in this class assigns another value.
     */
    private var inviteState = InviteState.INVITE

    override fun onCreate(savedInstanceState: Bundle?) {
        n_2.b(this)
        super.onCreate(savedInstanceState)
        e_2.t(window, false)

        val controller = l2_2(window, window.decorView)
        controller.a(519)
        controller.c()
        controller.b(true)

        if (intent.getStringExtra(EXTRA_START_ACTION) == null) {
            inviteState = InviteState.INVITE
        }

        // The adapter builds its fragments from this list; the code below relies on indices 0 and
        // 1 only.
        val data = PageList()
        setContentView(R.layout.activity_onboarding)
        hideActionBarContainer()

        viewPager = findViewById(R.id.viewPager)
        val fragmentAdapter = OnboardingPagerAdapter(data,supportFragmentManager)
        viewPager.adapter = fragmentAdapter

        // disable swiping after pseudo login from invite
        if (session.preferences.getBoolean(
                "PSEUDO_LOGIN_AFTER_INVITE",
                false
            )
        ) {
            viewPager.setPagingEnabled(false)
        }

        //get current page form userPreferences place alerts
        if (UserPreferences.currentScreen == ZoomLevel.ONBOARDING_PLACE_ALERTS) {
            // The place-alerts page last recorded itself as current, so reopen on page 1; false
            // jumps there without the scroll animation.
            viewPager.setCurrentItem(1, false)
        } else if(session.preferences.getBoolean(
                "PSEUDO_LOGIN_AFTER_INVITE",false)) {
            // After a pseudo login from an invite, start on page 1 as well; swiping is already
            // off, so the user cannot go back to page 0.
            viewPager.setCurrentItem(1, false)
        } else {
            val currentPage = 0
            viewPager.setCurrentItem(currentPage, false)
        }

        onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(false) {
                override fun handleOnBackPressed() {
                }
            }
        )

        val consentHelper = ConsentHelper()

        // showing consent dialog
        consentHelper.showConsentDialog(this)

    }

    override fun isNotAboutScreen() = false

    /**
     * Runs on every stop unless the notification fence config is enabled; it then sets a wakeup
     * alarm for RegistrationComebackReceiver about 3000 ms later.
     */
    override fun onStop() {
        super.onStop()

        val shouldRegisterFence = RemoteConfigProvider.instance.getNotificationFenceConfig().enabled

        // schedule the registration comeback broadcast
        if (!shouldRegisterFence) {
            val intent = Intent(this, RegistrationComebackReceiver::class.java)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one matching PendingIntent, so a
            // later stop replaces the pending alarm rather than adding a second one;
            // FLAG_IMMUTABLE is needed for apps targeting Android 12 and newer.
            val pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val alarmManager = this.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // set() is inexact on current Android, so the broadcast can arrive later than the 3
            // seconds.
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 3000, pendingIntent)
        }
    }

    /**
     * Branches on the visible page and does nothing for any index other than 0 or 1. For example,
     * on page 0 with notifications disabled it just scrolls to page 1. On page 0 with
     * notifications enabled and a ready link, it consumes the link and opens upsell or invite in a
     * fresh task.
     */
    fun onNextClicked() {
        val currentItem = viewPager.currentItem

        val notificationManager = getSystemService(NotificationManager::class.java)

        val isNotificationEnabled = notificationManager.areNotificationsEnabled()

        when(currentItem){
            0 -> {
                // The click is tracked with the "premium" label only while a link is pending, and
                // before the link is reset below.
                if (WebToAppLink.isReady()) {
                    val event = OnboardingScreenClickedEvent(
                        session.onboardingStep,
                        session.onboardingFlow,
                        "next",
                        "null",
                        "null",
                        "premium"
                    )
                    session.clearPendingEvent()
                    Analytics.track(event)
                }
                val inAppUpsellOnboardingConfig = RemoteConfigProvider.instance.getInAppUpsellOnboardingConfig()
                // Both readiness checks must come before reset(); resetting first would make this
                // branch unreachable.
                if (isNotificationEnabled && WebToAppLink.isReady()) {
                    // Consumes the pending link so it leads to upsell or invite only once.
                    WebToAppLink.reset()

                    if(inAppUpsellOnboardingConfig.enabled){
                        openUpsellOnboarding()
                    } else{
                        val intent = OnboardingInviteActivity.createIntent(this, InviteSource.ONBOARDING)
                        // NEW_TASK with CLEAR_TASK makes the invite screen the root of a new task,
                        // so Back cannot return to onboarding.
                        intent.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        ViewUtils.startActivity(intent,this)
                    }

                } else if (isNotificationEnabled && session.preferences.getBoolean(
                        "PSEUDO_LOGIN_AFTER_INVITE",
                        false
                    )
                ) {
                    //open local location permissions
                    openLocationPermissions()
                } else {
                    // The true argument animates the scroll, unlike the jumps in onCreate.
                    viewPager.setCurrentItem(1, true)
                }
            }
            1 -> {
                // Page 1 is current here, so trackStepEvent does send its event.
                trackStepEvent("next")
                val inAppUpsellOnboardingConfig = RemoteConfigProvider.instance.getInAppUpsellOnboardingConfig()

                // With a pending link, upsell or invite is opened instead of location permissions.
                if (WebToAppLink.isReady()) {
                WebToAppLink.reset()
                    /**
                     * If this field is set to false, we direct user to the screen where he fills out the invite form.
                     */
                    if(inAppUpsellOnboardingConfig.enabled){
                        openUpsellOnboarding()
                    } else{
                        val intent = OnboardingInviteActivity.createIntent(this, InviteSource.ONBOARDING)
                        intent.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        ViewUtils.startActivity(intent,this)
                    }
                } else {
                    openLocationPermissions()
                }
            }
        }
    }

    /**
     * Sends an event only when page 1 is showing, labelled "notification"; on any other page the
     * call does nothing.
     */
    fun trackStepEvent(action: String) {
        if (viewPager.currentItem == 1) {
            val event = OnboardingScreenClickedEvent(
                session.onboardingStep,
                session.onboardingFlow,
                action,
                "null",
                "null",
                "notification"
            )
            session.clearPendingEvent()
            Analytics.track(event)
        }
    }

    /**
     * Forwards all extras this activity was launched with, such as EXTRA_START_ACTION, and clears
     * the task so onboarding is not kept behind.
     */
    fun openUpsellOnboarding(){
        val intent = Intent(this, UpsellOnboardingActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        this@OnboardingActivity.intent.extras?.let { intent.putExtras(it) }
        startActivity(intent)
    }

    /**
     * Forwards the launch extras, marks the user as just registered and replaces the current task
     * with the permissions screen.
     */
    fun openLocationPermissions() {
        val intent = Intent(this, LocationPermissionsActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        this@OnboardingActivity.intent.extras?.let { intent.putExtras(it) }
        intent.putExtra(
            "com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED",
            true
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        b_2.startActivity(this, intent, null)
    }
}
