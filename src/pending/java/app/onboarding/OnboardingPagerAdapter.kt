/*
 * Supplies the two onboarding pages. The first page is chosen by whether a web-to-app session is
 * active when it is requested, and any later position shows the alerts page. Each request builds a
 * new fragment instance.
 */
package app.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.k1_2
import app.background.WebToAppSession
import app.onboarding.properties.OnboardingProperties
import com.brilabex.garvivo.android.onboarding.OnboardingPageAlertsFragmentNew
import com.brilabex.garvivo.android.onboarding.OnboardingPageWelcomeFragment
import com.brilabex.garvivo.android.onboarding.OnboardingWebToAppCongratsFragment

class OnboardingPagerAdapter(
    val properties: OnboardingProperties,
    fragmentManager: FragmentManager,
    // 1: only the current fragment is resumed
) : k1_2(fragmentManager, 1) {

    /**
     * Fixed at two pages, so positions 0 and 1 are the only ones expected.
     */
    override fun getCount(): Int = 2

    /**
     * Any position other than 0, including out-of-range ones, falls to the alerts fragment.
     */
    override fun a(position: Int): Fragment = when (position) {
        0 -> {
            // The session is checked at creation time, so its state when page 0 is built decides
            // which fragment appears.
            if (WebToAppSession.isActive()) OnboardingWebToAppCongratsFragment() else OnboardingPageWelcomeFragment()
        }
        else -> OnboardingPageAlertsFragmentNew()
    }
}
