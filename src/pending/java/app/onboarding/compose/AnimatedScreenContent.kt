/*
 * Renders the onboarding screens and paywall headers in Compose. AnimatedScreenContent picks the
 * fact or paywall content by screen name and turns taps into OnboardingEvent values passed to
 * onEvent, so whoever owns that callback drives navigation. The two header classes get their
 * paywall state and an action callback at construction. On each compose call they choose between
 * two layouts: an expanded one with a close button, a centered title and plan or step content, or
 * a collapsed title. Each compose function must be called from a composable context.
 */
package app.onboarding.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.onboarding.model.OnboardingState
import com.facebook.appevents.g_2
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.remoteconfig.FactScreen
import com.brilabex.garvivo.android.data.remoteconfig.UpsellScreen
import com.brilabex.garvivo.android.ui.premium.other.OtherPlansList
import com.brilabex.garvivo.android.ui.premium.other.OtherPlansPaywallViewModel
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.IntroStep
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.IntroStepContent
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.TwoOtherPlansPaywallViewModel
import com.brilabex.garvivo.android.utils.AppIconButton

/**
 * Content of the onboarding `AnimatedContent`: renders the screen whose name is
 * passed in, and fails for a name that is neither the fact nor the upsell screen.
 */
internal class AnimatedScreenContent(
    private val state: OnboardingState,
    private val onEvent: (OnboardingEvent) -> Unit,
) {
    @Composable
    fun compose(screen: String) {
        when (screen) {
            // Screens are matched by string equality, so the caller must pass exactly
            // FactScreen.name or UpsellScreen.name. The fact screen offers only Continue and reads
            // nothing from state.
            FactScreen.name -> FactScreenContent(
                onContinue = { onEvent(OnboardingEvent.Continue) },
            )
            // The paywall sends the same Continue event as the fact screen, adds Skip, and wraps
            // the selected tab value in TabSelected.
            UpsellScreen.name -> PaywallContainer(
                state = state,
                onClickContinue = { onEvent(OnboardingEvent.Continue) },
                onClickSkip = { onEvent(OnboardingEvent.Skip) },
                onTabSelected = { onEvent(OnboardingEvent.TabSelected(it)) },
            )
            else -> error("Unknown screen: $screen")
        }
    }
}

/**
 * Header of the other-plans paywall: with the plans expanded it shows a close
 * button, the "other plans" title and the plan list, otherwise only the paywall title.
 */
internal class OtherPlansHeaderContent(
    private val state: OtherPlansPaywallViewModel.State.Content,
    private val onAction: (OtherPlansPaywallViewModel.Action) -> Unit,
) {
    @Composable
    fun compose(expanded: Boolean) {
        // The expanded layout needs both conditions. If expanded is true but otherPlans is null,
        // the collapsed title is shown instead, so the plan list is never drawn without data.
        if (expanded && state.otherPlans != null) {
            Column {
                // The Box stacks its children: the close button sits at the top-start corner and
                // the title is centered across the full width. The 60dp horizontal padding keeps
                // the title text off the button.
                Box(Modifier.fillMaxWidth()) {
                    AppIconButton(onClick = { onAction(OtherPlansPaywallViewModel.Action.Close) }) {
                        // A null contentDescription leaves the close icon without an accessibility
                        // label.
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                    Text(
                        text = stringResource(R.string.other_plans),
                        modifier = Modifier.align(Alignment.Center).padding(horizontal = 60.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.ExtraBold),
                    )
                }
                OtherPlansList(state.otherPlans, onAction)
            }
        } else {
            // In the collapsed branch the title is a fixed string resource in headlineSmall, not
            // the bodyLarge style of the expanded title.
            Text(
                text = stringResource(R.string.map_paywall_title),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.ExtraBold),
            )
        }
    }
}

/**
 * Header of the two-plans paywall: past the welcome step and expanded it shows a
 * close button, the "other plans" title and the step content, otherwise the state's title.
 */
internal class TwoPlansHeaderContent(
    private val state: TwoOtherPlansPaywallViewModel.State.Content,
    private val onAction: (TwoOtherPlansPaywallViewModel.Action) -> Unit,
) {
    @Composable
    fun compose(expanded: Boolean) {
        // The Welcome step always falls back to the collapsed title, even when expanded is true.
        // Any other step shows the close button, title and step content once expanded.
        if (expanded && state.step != IntroStep.Welcome) {
            Column {
                Box(Modifier.fillMaxWidth()) {
                    AppIconButton(onClick = { onAction(TwoOtherPlansPaywallViewModel.Action.Close) }) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                    Text(
                        text = stringResource(R.string.other_plans),
                        modifier = Modifier.align(Alignment.Center).padding(horizontal = 60.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.ExtraBold),
                    )
                }
                // The step's own controls report through the same onAction callback as the close
                // button.
                IntroStepContent(state.step, onAction)
            }
        } else {
            g_2.b(
                Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                state.title,
                MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.ExtraBold),
                MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
            )
        }
    }
}
