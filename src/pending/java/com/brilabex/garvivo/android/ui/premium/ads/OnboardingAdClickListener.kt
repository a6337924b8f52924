/*
 * Routes taps on the onboarding rewarded-ad screen by an integer code that is fixed when the
 * listener is built. In every branch, owner is cast to OnboardingAdFragment. Code 0 logs an
 * analytics event and plays the rewarded video through the hosting PremiumActivity. Code 1 asks
 * that activity to close, and codes 2 and 3 load the terms or privacy URL from string resources
 * and open it with the fragment's openUrl. Any other code throws.
 */
package com.brilabex.garvivo.android.ui.premium.ads

import android.view.View
import app.shared.core.common.analytics.AnalyticsTracker
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.ui.premium.PremiumActivity

class OnboardingAdClickListener(private val index: Int, private val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) = when (index) {
        OnboardingAdFragment.DEFAULT_TAB -> {
            // The cast fails unless owner is an OnboardingAdFragment that is hosted by a
            // PremiumActivity.
            val onboardingAdFragment = owner as OnboardingAdFragment
            AnalyticsTracker.track("View Ad Tapped", "Referer", "Onboarding")
            with(onboardingAdFragment.activity as PremiumActivity) {
                // If the video has not loaded yet, the tap only records the analytics event.
                if (rewardAdLoader.rewardedVideoAd.isLoaded) rewardAdLoader.rewardedVideoAd.show()
            }
        }
        1 -> {
            val onboardingAdFragment = owner as OnboardingAdFragment
            val onboardingActivity = onboardingAdFragment.activity as PremiumActivity
            onboardingActivity.onCloseClicked()
        }
        2 -> {
            val onboardingAdFragment = owner as OnboardingAdFragment
            val url = onboardingAdFragment.resources.getString(R.string.terms_of_use_url)
            onboardingAdFragment.openUrl(url)
        }
        3 -> {
            val onboardingAdFragment = owner as OnboardingAdFragment
            val url = onboardingAdFragment.resources.getString(R.string.privacy_policy_url)
            onboardingAdFragment.openUrl(url)
        }
        else -> throw NullPointerException()
    }
}
