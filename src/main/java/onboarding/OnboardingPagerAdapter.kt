/*
 * Supplies two onboarding pages, passing fm and 1 to the base class. Position 0 shows the
 * web-to-app congrats page when WebToAppLink.isReady(), else the welcome page. Any other position
 * gives the alerts page. properties is accepted but never read.
 */
package onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.j1_2

import com.brilabex.garvivo.android.onboarding.OnboardingPageAlertsFragmentNew
import com.brilabex.garvivo.android.onboarding.OnboardingPageWelcomeFragment
import com.brilabex.garvivo.android.onboarding.OnboardingWebToAppCongratsFragment

import onboardingconfig.OnboardingProperties

import app.dispatch5.WebToAppLink

class OnboardingPagerAdapter(
    @Suppress("UNUSED_PARAMETER") private val properties: OnboardingProperties,
    fm: FragmentManager
) : j1_2(fm, 1) {

    override fun a(position: Int): Fragment = when (position) {
        // The readiness check runs each time a fragment for position 0 is created.
        0 -> if (WebToAppLink.isReady()) {
            OnboardingWebToAppCongratsFragment()
        } else {
            OnboardingPageWelcomeFragment()
        }
        else -> OnboardingPageAlertsFragmentNew()
    }

    override fun getCount(): Int = 2
}
