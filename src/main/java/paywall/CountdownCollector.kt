/*
 * Applies each countdown value to the paywall state and rebuilds the offer while its price is
 * still missing. It closes the paywall once the remaining time is null or not positive.
 */
package paywall

import sale.countdown.BlackFridayCountdown
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlin.time.Duration

internal class CountdownCollector(
    private val viewModel: BlackFridayPaywallViewModel
) : FlowCollector<Duration?> {
    override suspend fun emit(value: Duration?) {
        viewModel.uiState.update { state ->
            state.copy(
                countdown = BlackFridayCountdown.fromSeconds(value ?: Duration.ZERO),
                subscription = state.subscription.takeIf { it?.price != null } ?: viewModel.buildSubscription()
            )
        }
        // dismiss ignores repeat calls, so later ticks at zero send nothing more.
        if (value == null || value <= Duration.ZERO) {
            viewModel.logger.info("Black Friday is not running, closing the paywall")
            viewModel.dismiss()
        }
    }
}
