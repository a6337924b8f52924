/*
 * Hosts the permission onboarding screens. onCreate sets up a full-screen window, loads the
 * navigation graph into the NavHostFragment and keeps its controller. Fragments then call
 * navigateNext or one of its aliases, which advances the OnboardingFlow index and navigates to
 * that step's destination. When the steps run out, it marks the paywall stage and opens
 * PremiumActivity in a fresh task. onStop schedules a broadcast a few seconds later unless the
 * notification fence config is enabled.
 */
package com.brilabex.garvivo.android.onboarding.permissions

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import screens.Screen
import app.listeners.BackPressCallback
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import com.brilabex.garvivo.android.utils.ConsentHelper
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import com.brilabex.garvivo.android.workers.RegistrationComebackReceiver
import onboarding.OnboardingFlow
import onboarding.OnboardingStep
import analytics.events.InviteSource
import tracking.FlowStage
import tracking.FlowStageTracker
import tracking.ScreenTracker
import app.dispatch5.WebToAppLink

class PermissionOnboardingActivity : BaseActivity() {
    /**
     * Assigned in onCreate; calling navigateNext before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavHostController
    /**
     * Made with each activity instance and never written to saved state, so the step position is
     * not kept if the activity is recreated.
     */
    val flow = OnboardingFlow()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        // With decor fitting off and the system bars hidden, content runs under the bars; a swipe
        // shows them only briefly.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.hide(WindowInsetsCompat.Type.systemBars())
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        insetsController.isAppearanceLightStatusBars = true
        FlowStageTracker.currentStage = FlowStage.Onboarding

        setContentView(R.layout.activity_onboarding_container)

        onContentViewSet()

        // The cast throws if the container is not a NavHostFragment; setGraph below also opens the
        // graph's start destination.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        val inflater = navHostFragment.navController.navInflater
        val graph = inflater.inflate(R.navigation.permissions_onboarding_navigation)

        navController = navHostFragment.navController
        navController.setGraph(graph, null)

        ScreenTracker.logScreen(Screen.PERMISSION_ONBOARDING_SCREEN)

        onBackPressedDispatcher.addCallback(this, BackPressCallback(true, 1))
        ConsentHelper().showConsentDialog(this)
    }

    override fun isNotAboutScreen() = false

    fun navigateNext() {
        // The index is raised before it is read. Example: with three steps and index 0, one call
        // shows steps[1] and the next shows steps[2]. The third call makes the index 3, which is
        // out of range and leads to the paywall, and every later call lands there too.
        flow.index++

        // Once all steps are shown, the paywall follows
        val step = if (flow.index < flow.steps.size) {
            flow.steps[flow.index]
        } else {
            null
        }

        when (step) {
            null -> {
                FlowStageTracker.currentStage = FlowStage.Paywall
                WebToAppLink.reset()
                val intent = PremiumActivity.createIntent(this, InviteSource.PERMISSIONS_ONBOARDING)
                // NEW_TASK with CLEAR_TASK finishes every activity in the current task, this one
                // included, so pressing back from the paywall does not return to onboarding.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }

            OnboardingStep.SHOW_WELCOME -> navController.navigate(R.id.welcome)
            OnboardingStep.SHOW_LOCATION_UPDATE -> navController.navigate(R.id.location_update)
            OnboardingStep.SHOW_RATING -> navController.navigate(R.id.rate_app)
            OnboardingStep.SHOW_CROSS_PLATFORM -> navController.navigate(R.id.cross_platform)
            OnboardingStep.SHOW_NOTIFICATION_PERMISSION -> navController.navigate(R.id.notification_permission)
            OnboardingStep.SHOW_LOCATION_HISTORY -> navController.navigate(R.id.location_history)
            OnboardingStep.SHOW_WEEKLY_LOCATION_SUMMARY -> navController.navigate(R.id.weekly_location_summary)
            OnboardingStep.SHOW_RESULT_PREVIEW -> navController.navigate(R.id.result_preview)
        }
    }

    // Other names the callers use: going on as the creator of a new circle, or after a page
    fun openCreateCircle() = navigateNext()

    fun onContinue() = navigateNext()

    fun showNextStep() = navigateNext()

    override fun onStop() {
        super.onStop()
        // The alarm fires at now + 3000 ms and wakes the device. Request code 0 with
        // FLAG_UPDATE_CURRENT yields the same PendingIntent each time, so each onStop replaces the
        // pending alarm instead of adding another; FLAG_IMMUTABLE is required from API 31 on.
        if (!RemoteConfigProvider.instance.getNotificationFenceConfig().enabled) {
            (getSystemService(ALARM_SERVICE) as AlarmManager).set(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + 3 * 1000,
                    PendingIntent.getBroadcast(
                        this,
                        0,
                        Intent(this, RegistrationComebackReceiver::class.java),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        }
    }

    companion object
}
