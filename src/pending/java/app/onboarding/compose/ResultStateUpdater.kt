package app.onboarding.compose

import kotlinx.coroutines.flow.update

/**
 * Loads the location from [UpsellViewModel.locationProvider] and, when one is
 * returned, writes it into [UpsellViewModel.state].
 */
internal class ResultStateUpdater(private val owner: UpsellViewModel) {
    suspend operator fun invoke() {
        val location = owner.locationProvider.getLocation()
        // A null location leaves the location already in the state as it was.
        if (location != null) {
            owner.state.update { it.copy(location = location) }
        }
    }
}
