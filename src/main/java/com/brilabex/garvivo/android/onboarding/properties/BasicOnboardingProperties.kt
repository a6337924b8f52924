/*
 * Supplies the default onboarding setup of two pages: a welcome page at position 0 and an alerts
 * page at every other position, plus the main layout and text colour that subclasses override.
 */
package com.brilabex.garvivo.android.onboarding.properties

import androidx.fragment.app.Fragment
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.onboarding.OnboardingPageAlertsFragment
import com.brilabex.garvivo.android.onboarding.OnboardingPageWelcomeFragment

open class BasicOnboardingProperties : OnboardingProperties {

    /**
     * Any position other than 0, including negative or out-of-range values, falls through to the
     * alerts page.
     */
    override fun getPage(position: Int): Fragment = when (position) {
        0 -> OnboardingPageWelcomeFragment()
        else -> OnboardingPageAlertsFragment()
    }

    override val mainPageLayout: Int
        get() = R.layout.activity_onboarding

    override val pageCount: Int
        get() = 2

    override val textColor: Int
        get() = R.color.general3
}
