/*
 * Hosts the quiz onboarding inside a NavHostFragment whose graph starts at the first destination
 * chosen by a QuizFlow. The QuizFlow is built from the nav controller, this activity's two
 * progress callbacks and the required start action extra. Pages advance when removeCurrent is
 * called on the flow, either through switchToNextFragment and launchMain or after the places
 * permission result. Activity results are passed on to the first child fragment of the nav host.
 * On every stop, unless a debug flag turns it off, a broadcast to RegistrationComebackReceiver is
 * scheduled three seconds ahead.
 */
package com.brilabex.garvivo.android.onboarding.quiz

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.ProgressBar

import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment

import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.workers.RegistrationComebackReceiver

import gn.ActivityHelper
import gn.DebugSettings

import hl.QuizFlow

import hm.OnboardingPaywallType

import quizmodel.QuizModel

import tj.Analytics
import tj.NotificationPermissionStatus

import wj.OnboardingFlowRepository

class QuizOnboardingActivity : BaseActivity() {

    companion object {
        const val ONBOARDING_START_ACTION_EXTRA = "onboarding_start_action_extra"
        /**
         * Matched in onRequestPermissionsResult; on this code the flow advances whether or not
         * notifications end up enabled.
         */
        const val PLACES_PERMISSION_REQUEST_CODE = 19515
    }

    /**
     * Null until onCreate builds it, so callers reach it through safe calls.
     */
    var flow: QuizFlow? = null

    /**
     * Assigned in onCreate before the flow is created, since the flow's callbacks write to it.
     */
    lateinit var stepProgress: ProgressBar

    var startAction = "none"

    /** The quiz's state, read by the quiz pages. */
    @JvmField
    val quizModel = QuizModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // The extra is required: a missing value throws NullPointerException here, before any
        // layout is set.
        startAction = intent.getStringExtra(ONBOARDING_START_ACTION_EXTRA)!!
        setContentView(R.layout.activity_quiz_onboarding)
        stepProgress = findViewById(R.id.step_progress)
        val navHost = supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        val navInflater = navHost.navController.navInflater
        val navController = navHost.navController
        val graph = navInflater.inflate(R.navigation.quiz_onboarding_navigation)
        val quizFlow = QuizFlow(
            navController,
            ::updateProgressVisibility,
            ::updateProgress,
            startAction
        )
        flow = quizFlow
        // The step progress stays hidden when the quiz starts on these screens
        val startDestination = quizFlow.destinations[0]
        if (startDestination != R.id.creating_profile && startDestination != R.id.phone_number) {
            quizFlow.refreshProgress()
            quizFlow.progressVisibilityListener(true)
        } else {
            quizFlow.progressVisibilityListener(false)
        }
        // The start destination comes from the flow and is set before setGraph, so navigation
        // begins on the flow's first page.
        graph.setStartDestination(quizFlow.destinations[0])
        navController.setGraph(graph, null)
        OnboardingFlowRepository.logEventShown(OnboardingPaywallType.ONBOARDING_SCREEN)
        ActivityHelper().setWhiteStatusBarColor(this)
        flow?.takeIf { startDestination != R.id.creating_profile && startDestination != R.id.phone_number }?.let {
            it.refreshProgress()
            it.progressVisibilityListener(true)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PLACES_PERMISSION_REQUEST_CODE -> {
                // && binds tighter than ||, so below API 24 the status is always granted, and from
                // API 24 on it follows areNotificationsEnabled. The grantResults array is not
                // consulted.
                if (
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                    getSystemService(NotificationManager::class.java).areNotificationsEnabled() ||
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                ) {
                    Analytics.track(NotificationPermissionStatus("granted"))
                } else {
                    Analytics.track(NotificationPermissionStatus("not_granted"))
                }

                flow?.removeCurrent()

                Analytics.logEvent("QuizOnboardingPlacesSubmitted")
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val navHost = supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        // Only the first child fragment receives the result; an empty fragment list throws
        // IndexOutOfBoundsException.
        navHost.childFragmentManager.fragments[0].onActivityResult(
            requestCode, resultCode, data
        )
    }

    override fun onStop() {
        super.onStop()
        with(DebugSettings) {
            if (!killOnboardingPopup.enabled) {
                // Fire the registration comeback reminder shortly after the user leaves
                val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
                // Request code 0 and the same intent give an equal PendingIntent on every stop, so
                // AlarmManager replaces an earlier pending alarm instead of adding another.
                alarmManager.set(
                    AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 3000,
                    PendingIntent.getBroadcast(
                        this@QuizOnboardingActivity, 0,
                        Intent(this@QuizOnboardingActivity, RegistrationComebackReceiver::class.java),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }
        }
    }

    /** The current quiz page is done; the next one shows. */
    fun switchToNextFragment() {
        flow?.removeCurrent()
    }

    /** The questions are over: the quiz goes on to its closing pages (answers received, profile, phone number). */
    fun launchMain() = switchToNextFragment()

    private fun updateProgressVisibility(visible: Boolean) {
        stepProgress.isVisible = visible
    }

    private fun updateProgress(currentStep: Int) {
        // The step number is applied as is; how much of the bar it fills depends on the
        // ProgressBar's max from the layout.
        stepProgress.progress = currentStep
    }
}
