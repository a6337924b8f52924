/*
 * Supplies two composable bodies for the paywall state: a row of legal and plan links, and the
 * plan tab. Link clicks are routed through FooterLinkClick objects that pair an index with
 * onLinkClick.
 */
package app.premium.paywall

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.ui.premium.other.OtherRealMapPaywallViewModel
import com.brilabex.garvivo.android.ui.premium.other.PercentLabel
import com.brilabex.garvivo.android.ui.premium.other.PlanTabContent

class PaywallFooterContent(
    private val kind: Int,
    private val state: OtherRealMapPaywallViewModel.State.Paywall,
    private val onLinkClick: (Int) -> Unit
) {
    @Composable
    fun FlowRowScope.FooterContent() {
        // Any kind other than 0 emits no links.
        if (kind == 0) {
            // Indexes 0, 1 and 2 mark privacy policy, other plans and terms of use. Each remember
            // is keyed on onLinkClick, so a new FooterLinkClick is made only when the callback
            // changes.
            PercentLabel(
                Modifier.padding(horizontal = 6.dp)
                    .clickable(onClick = remember(onLinkClick) { FooterLinkClick(0, onLinkClick) }),
                R.string.privacy_policy,
                0
            )
            // The "other plans" link is only offered while no offer is selected
            if (state.selectedOffer == null) {
                PercentLabel(
                    Modifier.padding(horizontal = 6.dp)
                        .clickable(onClick = remember(onLinkClick) { FooterLinkClick(1, onLinkClick) }),
                    R.string.other_plans,
                    0
                )
            }
            PercentLabel(
                Modifier.padding(horizontal = 6.dp)
                    .clickable(onClick = remember(onLinkClick) { FooterLinkClick(2, onLinkClick) }),
                R.string.terms_of_use,
                0
            )
        }
    }

    @Composable
    fun AnimatedVisibilityScope.TabContent() {
        val onLinkClick = onLinkClick
        val ownedState = state
        val paywallState = ownedState
        val paywallCallback = onLinkClick
        // Unlike FooterContent, this does not check kind; it always forwards the state and the
        // callback to PlanTabContent.
        PlanTabContent(paywallState, paywallCallback)
    }
}
