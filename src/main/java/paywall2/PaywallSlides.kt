/*
 * Compose slides for the upsell and the paywall. PaywallScreenContent picks a slide by the state's
 * current screen name: the upsell offer when the name equals UpsellScreen's name, and the fact
 * slide for anything else. Both slides report the user's choice to the host as a string action.
 * The intro reuses the fact slide. The plans screen shows one purchase button per plan, with
 * Restore and Close below.
 */
package paywall2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.remoteconfig.UpsellScreen
import paywallmodel.PaywallState
import paywallui.PaywallUiState

/** One slide of the in-app upsell onboarding: the upsell offer, or the fact screen before it. */
@Composable
fun PaywallScreenContent(onAction: (String) -> Unit, slide: PaywallUiState) {
    when (slide.currentSlide) {
        // Purchase and decline become "continue" and "decline". Selecting an option does nothing
        // here, so a selection is never passed to onAction.
        UpsellScreen.name -> UpsellContent(
            state = slide,
            onPurchase = { onAction("continue") },
            onDecline = { onAction("decline") },
            onOptionSelected = {},
        )
        else -> FactSlide(onContinue = { onAction("continue") })
    }
}

@Composable
fun FactSlide(onContinue: () -> Unit) {
    // Title, description and a full-width Continue button are stacked inside 24dp of padding.
    Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
        Text(text = stringResource(R.string.did_you_know_that), style = MaterialTheme.typography.titleLarge)
        Text(text = stringResource(R.string.fact_description), modifier = Modifier.padding(top = 16.dp))
        Button(onClick = onContinue, modifier = Modifier.fillMaxWidth().padding(top = 24.dp)) {
            Text(text = stringResource(R.string.btn_text_continue))
        }
    }
}

/** The paywall's intro: the fact, then Continue. */
@Composable
fun PaywallIntroScreen(onContinue: () -> Unit) = FactSlide(onContinue)

/** The paywall's plans: each plan buys its product; Close and Restore below. */
@Composable
fun PaywallPlansScreen(state: PaywallState, onClose: () -> Unit, onRestore: () -> Unit, onPurchase: (String) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
        // With an empty plan list, only Restore and Close are shown.
        state.plans.forEach { plan ->
            Button(onClick = { onPurchase(plan.productId) }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                // Title and price are joined with one space, e.g. "Yearly" and "$29.99" show as
                // "Yearly $29.99".
                Text(text = plan.title + " " + plan.price)
            }
        }
        TextButton(onClick = onRestore) { Text(text = stringResource(R.string.paywall_restore)) }
        TextButton(onClick = onClose) { Text(text = stringResource(R.string.close)) }
    }
}
