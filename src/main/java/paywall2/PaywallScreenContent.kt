/*
 * Builds the body of an AnimatedContent for the paywall. Each screen name picks a screen
 * composable, and that screen's callbacks are turned into PaywallAction values sent to the one
 * onAction handler. Any name other than the intro or plans config name throws.
 */
package paywall2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.brilabex.garvivo.android.data.remoteconfig.IntroScreenConfig
import com.brilabex.garvivo.android.data.remoteconfig.PlansScreenConfig
import paywallmodel.PaywallState

// Content shown for each paywall screen name while animating between screens.
fun paywallScreenContent(
    onAction: (PaywallAction) -> Unit,
    uiState: PaywallState,
): @Composable AnimatedContentScope.(String) -> Unit = { screen ->
    when (screen) {
        IntroScreenConfig.name -> PaywallIntroScreen({ onAction(PaywallAction.Continue) })
        // The purchase callback's argument is passed unchanged into PaywallAction.Purchase.
        PlansScreenConfig.name -> PaywallPlansScreen(
            uiState,
            { onAction(PaywallAction.Close) },
            { onAction(PaywallAction.Restore) },
            { onAction(PaywallAction.Purchase(it)) },
        )
        else -> throw IllegalStateException("Unknown screen: $screen")
    }
}
