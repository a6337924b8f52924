/*
 * Runs one of three onboarding actions for a web-to-app congrats fragment, chosen by an integer
 * code.
 */
package app.onboarding

import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.onboarding.OnboardingActivity
import com.brilabex.garvivo.android.onboarding.OnboardingWebToAppCongratsFragment
import com.brilabex.garvivo.android.utils.AppPreferences

/**
 * Action 0 reads the stored login response, action 1 checks upsell, and any other value advances
 * onboarding.
 */
class OnboardingFragmentAction(
    val fragment: OnboardingWebToAppCongratsFragment,
    val action: Int,
) : () -> Any {

    override fun invoke(): Any = when (action) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        0 -> AppPreferences.getInstance(fragment.requireContext()).getLoginResponse()
        1 -> {
            // The cast fails if the value is non-null and not a UserLoginResponse. A null response
            // or a null Upsell counts as 0, so Upsell 2 gives true and null gives false.
            val res = fragment.featureFlagLazy.value as UserLoginResponse?
            (res?.Upsell ?: 0) > 0
        }
        else -> {
            // The activity must be an OnboardingActivity, or the cast throws. Unit is returned to
            // satisfy the Any result type.
            val activity = fragment.requireActivity()
            (activity as OnboardingActivity).onNextPressed()
            Unit
        }
    }
}
