/*
 * Handles a tap on a Black Friday push: it tracks the opened event, cancels the notification that
 * launched it, then either restarts the app through the splash screen or, when the app is already
 * running, may open the premium screen. It finishes itself in every case.
 */
package com.brilabex.garvivo.android.blackfriday.push

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import analytics.events.Analytics
import analytics.events.AnalyticsEvent.BlackFridayEvents
import analytics.events.InviteSource
import app.dispatch5.BlackFridayRepository
import com.brilabex.garvivo.android.SplashActivity
import com.brilabex.garvivo.android.ui.premium.PremiumActivity

class BlackFridayPushActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val wave = intent.getStringExtra("black_friday_push_id")
        // A missing action extra is recorded as "tap".
        val action = intent.getStringExtra("black_friday_push_action") ?: "tap"
        Analytics.track(BlackFridayEvents.BlackFridayPushOpenedEvent(wave, action))

        // dismiss the notification that opened this screen
        if (intent.hasExtra("black_friday_notification_id")) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The 0 default is never used, since the extra was just checked to exist.
            notificationManager.cancel(intent.getIntExtra("black_friday_notification_id", 0))
        }

        // As task root, no other screen of the app sits below, so the splash screen starts a
        // cleared task and receives the push start action.
        if (isTaskRoot) {
            val splashIntent = Intent(this, SplashActivity::class.java)
                    .putExtra("pushStartAction", 91121)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(splashIntent)
        } else if (BlackFridayRepository.isOnboardingCompleted && BlackFridayRepository.shouldShowBanner()) {
            startActivity(PremiumActivity.createIntent(this, InviteSource.BLACK_FRIDAY_PUSH))
        }
        finish()
    }
}
