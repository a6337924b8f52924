/*
 * Hosts IncognitoPromotionFragment full screen and turns a back press into leaving this screen. On
 * back it logs an event, resets the onboarding flow and starts LocationPermissionsActivity in its
 * place, passing on the incoming extras.
 */
package com.brilabex.garvivo.android.onboarding.incognito

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.work.v0_2
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.permission.LocationPermissionsActivity
import gn.ActivityHelper
import tj.Analytics
import tj.OnboardingEvent
import wj.OnboardingTracker

class IncognitoPromotionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the same value as both flags and mask sets only the fullscreen bit and leaves
        // the other window flags as they were.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.statusBarColor = Color.TRANSPARENT
        setContentView(R.layout.activity_location_enable)
        val ft = supportFragmentManager.beginTransaction()
        ft.l(R.id.fragment_container, IncognitoPromotionFragment(), null)
                .addToBackStack(null)
        ft.e()
        v0_2.p().T("")
        OnboardingTracker.displayed()
        ActivityHelper().setup(this)
    }

    /**
     * super is not called, so the fragment back stack is never popped here; the activity always
     * finishes instead.
     */
    override fun onBackPressed() {
        // Step and flow are read before reset() so that the logged event carries the state the
        // user left from.
        val step = onboardingFlow().step()
        val flow = onboardingFlow().onboardingFlow
        val event = OnboardingEvent(step, flow, "back", "null", "null", "incognito_promo")

        onboardingFlow().reset()
        Analytics.track(event)
        val intent = Intent(this, LocationPermissionsActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        )

        this.intent.extras?.let {
            intent.putExtras(it)
        }
        // This is set after the incoming extras are copied, so it overrides any value they held
        // under the same key.
        intent.putExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", true)
        startActivity(intent)
        finish()
    }

}
