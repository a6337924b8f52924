/*
 * A no-argument function whose result depends on kind. 0 returns the stored login response. 1
 * returns whether the fragment's login response has Upsell above zero, with a null response
 * counting as false. Any other value advances the onboarding activity and returns Unit.
 */
package onboarding

import com.brilabex.garvivo.android.onboarding.OnboardingActivity
import com.brilabex.garvivo.android.onboarding.OnboardingWebToAppCongratsFragment
import com.brilabex.garvivo.android.utils.UserPreferences

class CongratsStepAction(
    private val fragment: OnboardingWebToAppCongratsFragment,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // requireContext and requireActivity throw unless the fragment is attached.
        0 -> UserPreferences.getInstance(fragment.requireContext()).getLoginResponse()
        1 -> (fragment.loginResponse?.Upsell ?: 0) > 0
        else -> {
            (fragment.requireActivity() as OnboardingActivity).onNextClicked()
            Unit
        }
    }
}
