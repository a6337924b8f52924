/*
 * Draws the bottom-sheet body of the upsell: a headline, a one-time-offer badge, one row per
 * product, a continue button, a purchase note and a decline link. The composable holds no state of
 * its own. It shows whatever PaywallUiState it receives and reports taps through the three
 * callbacks, so the selection and any purchase are decided by the caller.
 */
package paywall2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.brilabex.garvivo.android.R
import paywallui.PaywallUiState
import theme.DeclineText
import theme.OfferBadgeBackground
import theme.OfferBadgeText
import theme.OneTimePurchaseText

@Composable
@Suppress("FunctionName")
fun UpsellContent(
    state: PaywallUiState,
    onPurchase: () -> Unit,
    onDecline: () -> Unit,
    onOptionSelected: (PaywallUiState.ProductUiModel) -> Unit,
) {
    // The shadow uses the same top-rounded shape as the background, so the elevation follows the
    // rounded top corners instead of a plain rectangle.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(16.dp, RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
    ) {
        // Navigation-bar padding is applied inside the sheet, so the surface colour still extends
        // behind the system bar while the buttons stay above it.
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.improve_your_family_safety_with_pro_features),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                maxLines = 3,
                style = MaterialTheme.typography.headlineSmall.copy(
                    fontWeight = FontWeight.Bold
                ),
            )
            // The modifier order matters here. The first padding is the margin outside the
            // coloured badge, the background fills what is left, and the second padding insets the
            // text within the badge.
            Text(
                text = stringResource(R.string.this_offer_is_shown_only_once_and_only_for_new_users),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp, vertical = 16.dp)
                    .background(OfferBadgeBackground, RoundedCornerShape(16.dp))
                    .padding(horizontal = 32.dp, vertical = 16.dp),
                color = OfferBadgeText,
                textAlign = TextAlign.Center,
                maxLines = 3,
                style = MaterialTheme.typography.labelMedium.copy(
                    fontWeight = FontWeight.Bold
                ),
            )
            // One row is drawn for each product in list order. A row is highlighted when its model
            // equals state.selected. A tap only calls onOptionSelected, so the highlight moves
            // only once new state arrives.
            state.products.forEach { model ->
                ProductItem(
                    modifier = Modifier.fillMaxWidth(),
                    product = model,
                    isSelected = (model == state.selected),
                    onClick = { onOptionSelected(model) }
                )
            }
            // The default minimum keeps the button at least 48dp tall even if its label measures
            // shorter.
            Button(
                onClick = onPurchase,
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 48.dp),
            ) {
                Text(text = stringResource(R.string.continue_text))
            }
            Text(
                text = stringResource(R.string.this_is_a_one_time_purchase),
                modifier = Modifier.padding(8.dp),
                color = OneTimePurchaseText,
                style = MaterialTheme.typography.labelMedium,
            )
            // The decline action is plain underlined text made clickable, so it gets no button
            // styling.
            Text(
                text = stringResource(R.string.i_don_t_need_this),
                modifier = Modifier
                    .padding(8.dp)
                    .clickable(onClick = onDecline),
                color = DeclineText,
                style = MaterialTheme.typography.labelMedium.copy(
                    textDecoration = TextDecoration.Underline
                ),
            )
            // Leaves space below the last link above the navigation-bar inset.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
