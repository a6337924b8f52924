/*
 * Hosts the Famio onboarding navigation graph and picks its start from the start action in the
 * launching intent. onCreate builds an AnalyticsHelper around the nav controller and that action,
 * uses its first destination as the graph's start, and only then installs the graph. Fragments
 * reach this helper through onboardingFlow. On API 33 and up, a notification permission check runs
 * off the main thread when notifications are off, and its outcome is tracked when the request code
 * matches. While registration is not enabled, each stop schedules a broadcast to
 * RegistrationComebackReceiver three seconds later.
 */
package com.brilabex.garvivo.android.onboarding.famio

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.v_2
import androidx.appcompat.widget.x3_2
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.workers.RegistrationComebackReceiver

import gn.ActivityHelper
import gn.RegistrationHelper

import hm.OnboardingPaywallType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import tj.Analytics
import tj.InviteMethod
import tj.PermissionResultEvent

import wj.OnboardingFlowRepository

import wk.AnalyticsHelper

class FamioOnboardingActivity : BaseActivity() {
    companion object {
        /**
         * onRequestPermissionsResult compares against this to pick out the notification permission
         * answer.
         */
        const val REQUEST_NOTIFICATION_PERMISSIONS = 19515
    }

    private val inviteMethod = InviteMethod.INVITE_BY_PHONE
    /**
     * Read by FamioOnboardingFragment.flow. It is null until onCreate has built it.
     */
    var onboardingFlow: AnalyticsHelper? = null
    var startAction: String = "none"

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        // The double-bang throws if the launching intent lacks this extra, so every launcher must
        // supply it.
        startAction = intent.getStringExtra("onboarding_start_action_extra")!!

        v_2.a
        x3_2.c
        setContentView(R.layout.activity_famio_onboarding)

        val host = (supportFragmentManager.findFragmentById(R.id.container)
            )as NavHostFragment?
        val navInflater = host!!.navController.navInflater
        val graph = navInflater.inflate(R.navigation.famio_onboarding_navigation)
        val navHostController = host.navController
        onboardingFlow = (AnalyticsHelper(navHostController, startAction))

        // Set the start destination
        graph.setStartDestination(onboardingFlow!!.destinations[0])
        // setGraph must follow setStartDestination because the graph's start is read when it is
        // installed. Reversing the two would open at the start declared in the navigation XML.
        navHostController.setGraph(graph, null)

        OnboardingFlowRepository.setPaywall(
            OnboardingPaywallType.FAMIO_ONBOARDING_PAYWALL
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val notificationManager = getSystemService(NotificationManager::class.java)
            // This check always passes inside the API 33 branch; areNotificationsEnabled itself
            // needs API 24.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val areNotificationsEnabled = notificationManager.areNotificationsEnabled()
                if (!areNotificationsEnabled)
                    // The scope is a fresh IO-dispatcher scope that is not tied to the activity
                    // lifecycle, so destroying the activity does not cancel it.
                    CoroutineScope(Dispatchers.IO).launch {
                        notificationPermissionCheck(this@FamioOnboardingActivity)
                    }
            }
        }

        ActivityHelper().setup(this)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to the first fragment inside the nav host. The casts and the index
        // throw if the host or a child fragment is absent.
        val host = supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment?
        (host!!.childFragmentManager
            .fragments[0] as Fragment?)!!.onActivityResult(requestCode, resultCode, data)
    }

    public override fun onStop() {
        super.onStop()

        with(RegistrationHelper) {
            if (!registeredState.value.enabled) {
                val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
                // RTC_WAKEUP fires at wall-clock time even while the device sleeps, so stopping at
                // time T schedules the broadcast for T+3000 ms. Request code 0 with
                // FLAG_UPDATE_CURRENT reuses one PendingIntent, so a later stop replaces the
                // pending alarm instead of adding a second one.
                alarmManager.set(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + 3000,
                    PendingIntent.getBroadcast(
                        this@FamioOnboardingActivity, 0, Intent(
                            this@FamioOnboardingActivity,
                            RegistrationComebackReceiver::class.java
                        ), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_NOTIFICATION_PERMISSIONS) {
            val notificationManager =
                getSystemService(NotificationManager::class.java)
            // Records the actual notification state rather than grantResults. Below API 24 the
            // state cannot be queried and counts as granted.
            val permissionLastKnownValue = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (notificationManager.areNotificationsEnabled()) {
                    "granted" // notifications granted
                } else
                    "not_granted" // notifications denied
            } else "granted"
            Analytics.track(PermissionResultEvent(permissionLastKnownValue))
        }
    }
}
