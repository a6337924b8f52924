/*
 * Hosts the onboarding invite screen in a full-screen window. After injection it hides the system
 * bars, inflates the container layout and reads which InviteSource launched it. On first creation
 * only, it adds OnboardingInviteFragment. Back presses go to OnboardingBackCallback, and
 * ScreenTracker records the screen only for the two onboarding sources. Callers build the launch
 * intent with createIntent, which stores the referer under REFERER_KEY.
 */
package com.brilabex.garvivo.android.onboarding.invite

import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import screens.Screen
import analytics.events.InviteSource
import di.AppInjector
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import tracking.ScreenTracker
import app.onboarding.OnboardingBackCallback

class OnboardingInviteActivity : BaseActivity() {
    var referer : InviteSource = InviteSource.ONBOARDING

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so dependencies are in place when BaseActivity's
        // creation work runs.
        AppInjector.inject(this)
        super.onCreate(savedInstanceState)

        // Lets content draw behind the system bars; the bars are then hidden and come back only
        // briefly when the user swipes from an edge.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.isAppearanceLightStatusBars = true

        setContentView(R.layout.activity_container)
        hideActionBarContainer()

        // A missing extra, or one of another type, makes the safe cast yield null, so the value
        // falls back to ONBOARDING.
        referer = intent.getSerializableExtra(REFERER_KEY) as? InviteSource ?: InviteSource.ONBOARDING

        // On recreation the fragment manager restores the existing fragment, so adding another one
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = OnboardingInviteFragment()
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment, null).addToBackStack(null)
                .commit()
        }

        // The callback is bound to this activity's lifecycle and is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, OnboardingBackCallback(this))

        // Store that the onboarding invite screen was reached
        if (referer == InviteSource.ONBOARDING || referer == InviteSource.PERMISSIONS_ONBOARDING) {
            ScreenTracker.setCurrentScreen(Screen.ONBOARDING_INVITE)
        }
    }

    override fun isNotAboutScreen() = false

    companion object {
        const val REFERER_KEY = "referer"

        /**
         * The enum is stored as a Serializable extra, which matches the getSerializableExtra reads
         * in onCreate and in the fragment.
         */
        fun createIntent(context: FragmentActivity, referer: InviteSource): Intent {
            return Intent(context, OnboardingInviteActivity::class.java).apply {
                putExtra(REFERER_KEY, referer)
            }
        }
    }
}
