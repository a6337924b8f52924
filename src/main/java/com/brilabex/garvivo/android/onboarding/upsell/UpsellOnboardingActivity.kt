/*
 * Hosts the upsell onboarding navigation graph in a NavHostFragment, logs the screen, sets light
 * status bar icons and ignores back presses. When the activity stops and the remote
 * notification-fence flag is off, it schedules a wake-up alarm that broadcasts to
 * RegistrationComebackReceiver.
 */
package com.brilabex.garvivo.android.onboarding.upsell

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import com.brilabex.garvivo.android.workers.RegistrationComebackReceiver
import screens.Screen
import tracking.ScreenTracker

class UpsellOnboardingActivity : BaseActivity() {
    override fun isNotAboutScreen() = false

    private lateinit var navController: NavHostController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_onboarding_container)
        hideActionBarContainer()

        // The cast fails if the layout has no NavHostFragment under R.id.container.
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.container) as NavHostFragment
        val navInflater = navHostFragment.navController.navInflater
        navController = navHostFragment.navController

        val navGraph =
            navInflater.inflate(R.navigation.upsell_onboarding_navigation)
        // Setting the graph here, with no arguments, opens its start destination.
        navController.setGraph(navGraph, null)

        ScreenTracker.logScreen(Screen.UPSEll_OB_SCREEN)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Assigning the flag replaces any other system UI flags on the decor view, and this
            // runs only on API 30 and above.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // The enabled callback has an empty body, so it consumes every back press and back never
        // leaves this screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = Unit
        })
    }

    override fun onStop() {
        super.onStop()
        // Schedules RegistrationComebackReceiver 3 seconds after the screen is left.
        if (!RemoteConfigProvider.instance.getNotificationFenceConfig().enabled) {
            val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
            // The PendingIntent always uses request code 0 and the same intent, so each stop
            // replaces the alarm still pending instead of adding another. A set alarm may also be
            // delivered later than the three seconds.
            alarmManager.set(
                AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 3000,
                PendingIntent.getBroadcast(
                    this, 0,
                    Intent(this, RegistrationComebackReceiver::class.java),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        }
    }
}
