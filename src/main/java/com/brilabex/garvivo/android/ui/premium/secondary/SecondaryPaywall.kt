/*
 * Draws a full-screen paywall in Jetpack Compose from a SecondaryPaywallUiState and two callbacks.
 * PaywallContent layers a cropped background image, a close button and a bottom-weighted column
 * holding the header, a gradient title, three fixed feature rows, the plan card, a note and a
 * continue button. Only the title and the subscription come from the state; a null title renders
 * as empty text and a null subscription drops the plan card. No state is kept here: the two
 * buttons pass clicks straight to onClose and onContinue.
 */
package com.brilabex.garvivo.android.ui.premium.secondary

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brilabex.garvivo.android.R
import paywall.PaywallHeader
import paywall.PaywallNote
import theme.Accent
import theme.TextMuted
import theme.TextPrimary
import theme.TextSecondary

@Composable
fun PaywallContent(
    onContinue: () -> Unit,
    onClose: () -> Unit,
    uiState: SecondaryPaywallUiState
) {
    // Box children are drawn in order, so the image sits beneath the close button and the column.
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(id = R.drawable.fresh_background),
            contentDescription = "image",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // statusBarsPadding keeps the button below the status bar before the extra 16dp inset.
        IconButton(
            onClick = onClose,
            modifier = Modifier
                .statusBarsPadding()
                .padding(16.dp)
        ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The weighted spacers share the height left after the fixed 16dp and 56dp spacers and
            // the content, in the ratio 1 : 0.1 : 0.05 : 0.2 : 0.2 (total 1.55). With 310dp left
            // over, the top spacer gets 200dp, the others 20dp, 10dp, 40dp and 40dp, which pushes
            // the content toward the bottom.
            Spacer(modifier = Modifier.weight(1f))

            PaywallHeader()

            Spacer(modifier = Modifier.weight(0.1f))

            GradientTitle(uiState.title)

            Spacer(modifier = Modifier.weight(0.05f))

            // These three rows are fixed string resources and do not depend on uiState.
            FeatureRow(R.string.real_time_tracking)
            FeatureRow(R.string.full_location_history)
            FeatureRow(R.string.unlimited_alerts_zones)

            Spacer(modifier = Modifier.weight(0.2f))

            // When the subscription is null, PlanCard emits nothing, and the two 0.2 spacers
            // around it end up next to each other.
            PlanCard(uiState.subscription)

            Spacer(modifier = Modifier.weight(0.2f))

            PaywallNote()

            Spacer(modifier = Modifier.height(16.dp))

            ContinueButton(onContinue)

            Spacer(modifier = Modifier.height(56.dp))
        }
    }
}

@Composable
fun GradientTitle(title: String?) {
    // A null title becomes an empty string, so the Text still takes up its padding.
    val titleText = title ?: ""
    // With no start or end given, linearGradient runs diagonally across the text bounds with the
    // seven colors evenly spaced, and Clamp repeats the edge colors past the ends.
    Text(
        text = titleText,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.displayLarge.copy(
            brush = Brush.linearGradient(
                colors = listOf(
                    Color(0xFF7A96AC),
                    Color(0xFFEAEFF3),
                    Color(0xFFC2D4E1),
                    Color(0xFFFFFFFF),
                    Color(0xFFD4DEE5),
                    Color(0xC9ABBDC8),
                    Color(0xF2BCCAD7)
                ),
                tileMode = TileMode.Clamp
            ),
            fontWeight = FontWeight.ExtraBold
        )
    )
}

@Composable
fun FeatureRow(@StringRes textRes: Int) {
    // Full width with a Start arrangement keeps every check icon on the same 16dp left edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The Accent tint recolors the drawable whatever colors it has itself.
        Icon(
            painter = painterResource(id = R.drawable.ic_check_circle_orange),
            contentDescription = null,
            tint = Accent
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(textRes),
            color = TextPrimary,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

@Composable
fun PlanCard(sub: SecondaryPaywallUiState.Subscription?) {
    // A null subscription leaves the card, badge and price out entirely.
    if (sub == null) return

    // TopCenter places the discount badge over the middle of the card's top border, because the
    // card's outer 8dp padding starts the border below the Box top.
    Box(contentAlignment = Alignment.TopCenter) {
        // Modifier order matters: the outer padding spaces the card from the screen, the 72dp
        // height covers the border and the inner padding, the border is drawn at that size and the
        // inner padding then insets the text.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .height(72.dp)
                .border(1.dp, Accent, MaterialTheme.shapes.medium)
                .clip(RoundedCornerShape(16.dp))
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Center
        ) {
            // SpaceEvenly splits the free width into equal gaps before, between and after the
            // period and the price.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = sub.period,
                    color = TextPrimary,
                    style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.SemiBold)
                )
                Spacer(modifier = Modifier.height(8.dp))

                PlanPriceLabel(sub)
            }

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = stringResource(R.string.secondary_paywall_sub_desc),
                color = TextSecondary,
                style = MaterialTheme.typography.labelMedium
            )
        }

        // Discount badge on the top edge of the card
        Box(
            modifier = Modifier
                .background(Color(0xFFFFB999), RoundedCornerShape(24.dp))
                .padding(horizontal = 24.dp, vertical = 4.dp),
            contentAlignment = Alignment.Center
        ) {
            // The discount text is shown exactly as given, with no formatting applied.
            Text(
                text = sub.discount,
                style = MaterialTheme.typography.labelSmall.copy(
                    color = Color(0xFF100D33),
                    fontWeight = FontWeight.ExtraBold
                )
            )
        }
    }
}

@Composable
fun PlanPriceLabel(sub: SecondaryPaywallUiState.Subscription) {
    // run exposes the subscription's fields directly, and the return leaves the whole composable,
    // so no price is shown unless both prices are present.
    sub.run {
        if (price == null || oldPrice == null) return
        // Old price struck through, followed by the current price
        val priceText = buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = TextMuted,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    textDecoration = TextDecoration.LineThrough
                )
            ) {
                // Only the old price takes the muted, 14sp, struck-through span. The appended
                // space and current price fall back to the Text's Accent color and 20sp style, so
                // old price "A" and price "B" render as "A B" with only "A" struck.
                append(oldPrice)
            }
            append(" " + price)
        }
        Text(
            text = priceText,
            color = Accent,
            style = MaterialTheme.typography.titleLarge.copy(fontSize = 20.sp)
        )

    }

}

@Composable
fun ContinueButton(onContinue: () -> Unit) {
    // Padding comes before fillMaxWidth, so the button is the width of the screen minus 32dp.
    Button(
        onClick = onContinue,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(48.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Accent)
    ) {
        // The label comes from string resources, not from uiState.
        Text(text = stringResource(id = R.string.secondary_paywall_continue))
    }
}
