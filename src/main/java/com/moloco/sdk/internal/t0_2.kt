// The app's own click dispatcher, kept under the renamed package its callers import; it names app screens, so it lives here.
package com.moloco.sdk.internal

import android.view.View
import androidx.fragment.app.Fragment
import com.brilabex.garvivo.android.WelcomeActivity

/**
 * Click listener whose [kind] picks the action. Kind 6: the zone screen's alert check boxes, which
 * toggle themselves and need nothing more here. Kind 12: skipping the home-zone step of the welcome
 * flow ([owner] is its fragment) goes on to the photo step, as a saved zone does. Kind 7: Next on
 * the onboarding welcome page ([owner] is its fragment) goes to the next onboarding step.
 */
class t0_2(@JvmField val owner: Any?, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            12 -> ((owner as Fragment).activity as WelcomeActivity).showAddPhotoFragment()
            7 -> ((owner as Fragment).activity as com.brilabex.garvivo.android.onboarding.OnboardingActivity).onNextClicked()
        }
    }
}
