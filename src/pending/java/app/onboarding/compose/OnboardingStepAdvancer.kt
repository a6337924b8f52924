package app.onboarding.compose

import app.billing.BillingManager
import app.onboarding.model.OnboardingEffect
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.utils.AppPreferences
import kotlinx.coroutines.flow.update

/**
 * Advances the onboarding to the next screen in [OnboardingState.countries], or,
 * once the list is exhausted, sends the permissions effect when the in-app locker
 * offer is enabled and the user has no premium, and the invite effect otherwise.
 */
internal class OnboardingStepAdvancer(private val owner: UpsellViewModel) {
    suspend operator fun invoke() {
        val effects = owner.events
        val current = owner.state.value
        val currentIndex = current.countries.indexOf(current.step)
        // A step missing from countries is ignored: no screen change and no effect is sent.
        if (currentIndex < 0) return
        // With three countries, index 1 moves to index 2, and index 2 takes the end branch below.
        if (currentIndex + 1 < current.countries.size) {
            val nextStep = current.countries[currentIndex + 1]
            // isLoading is cleared together with the step change, so the new screen never starts
            // in a loading state.
            owner.state.update { it.copy(isLoading = false, step = nextStep) }
            owner.logScreenView(nextStep)
        } else {
            val prefs = AppPreferences.get(App.context)
            val hasPremium = BillingManager.hasPremium()
            // The flag defaults to false when unset, so without it the flow always ends on the
            // invite screen.
            if (prefs.sharedPreferences.getBoolean("in_app_locker_offer", false) && !hasPremium) {
                effects.send(OnboardingEffect.OpenPermissions)
            } else {
                effects.send(OnboardingEffect.OpenInvite)
            }
        }
    }
}
