/*
 * Builds the paywall footer links in a flow row, and the plans section inside an animated
 * visibility scope. Each link has 6dp of horizontal padding and a click that sends a
 * PaywallActionCallback carrying a numeric code and onAction. Codes 10, 11 and 12 go with privacy
 * policy, other plans and terms of use.
 */
package app.paywall2

import actions.PaywallActionCallback
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.ui.premium.other.FooterLink
import com.brilabex.garvivo.android.ui.premium.other.OtherRealMapPaywallViewModel
import com.brilabex.garvivo.android.ui.premium.other.PlansSection

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.PaywallFooterContent(
    onAction: (Any) -> Unit,
    state: OtherRealMapPaywallViewModel.State.Plans,
) {
    // Each callback is remembered per onAction, so a new one is built only when onAction changes.
    FooterLink(
        Modifier
            .padding(horizontal = 6.dp)
            .clickable(onClick = remember(onAction) { PaywallActionCallback(10, onAction) }),
        R.string.privacy_policy,
        0,
    )
    // The other plans link is offered only while no other plan is set.
    if (state.otherPlan == null) {
        FooterLink(
            Modifier
                .padding(horizontal = 6.dp)
                .clickable(onClick = remember(onAction) { PaywallActionCallback(11, onAction) }),
            R.string.other_plans,
            0,
        )
    }
    FooterLink(
        Modifier
            .padding(horizontal = 6.dp)
            .clickable(onClick = remember(onAction) { PaywallActionCallback(12, onAction) }),
        R.string.terms_of_use,
        0,
    )
}

/**
 * Adds nothing of its own; it passes state and onAction to PlansSection.
 */
@Composable
fun AnimatedVisibilityScope.PaywallPlansContent(
    state: OtherRealMapPaywallViewModel.State.Plans,
    onAction: (Any) -> Unit,
) {
    PlansSection(state, onAction)
}
