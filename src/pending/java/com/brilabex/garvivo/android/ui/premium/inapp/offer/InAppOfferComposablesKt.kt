/*
 * Shows a full-screen in-app offer: a cropped background image, with a discount badge and an offer
 * card pushed to the bottom, and a close button in the top corner. The card holds the title, a
 * price description, a pulsing purchase button, a secure-payment note and two legal links.
 * OfferContent passes one onEvent callback down through OfferBody and OfferCard. Each tap leaves
 * as an OfferClickHandler value: Close, Purchase, TermsOfUse or PrivacyPolicy. Beyond that
 * callback, the composables keep no state of their own except the pulse animation and the
 * collected lifecycle state. A null offer hides both the badge and the price description.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.offer

import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brilabex.garvivo.android.R
import theme.AppTheme
import ui.theme.ExtendedColors
import ui.theme.LocalExtendedColors

/**
 * Draws the discount number next to a stacked percent sign and the uppercased general_off string,
 * then a gift image. An uppercased "unlocked" label overlays the top center. For a discount of 30,
 * "30" appears at 48 sp beside "%" at 20 sp.
 */
@Composable
private fun DiscountBadge(discountPercent: Int?) {
    // Nothing is drawn for a missing, zero or negative discount, so the card then follows the
    // weighted spacer directly.
    if (discountPercent == null || discountPercent <= 0) return
    // The outer Box sizes itself to the larger of its two children and only stacks them, so the
    // label can overlap the row.
    Box {
        // Padding placed before background widens the box without coloring it. The horizontal
        // padding placed after background adds 16 dp of colored fill inside each side.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 20.dp, end = 16.dp)
                .wrapContentSize()
                .background(Color(0xFF3B5998).copy(alpha = 0.8f), AppTheme.shapes.extraSmall)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The number comes from toString, so it gets no locale formatting or digit grouping.
            Text(
                text = discountPercent.toString(),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.caption1.copy(fontSize = 48.sp)
            )
            // Stacking the percent sign over the label lets the pair share the height beside the
            // single large number.
            Column {
                Text(
                    text = "%",
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.caption1.copy(
                        fontSize = 20.sp,
                        fontWeight = FontWeight.ExtraBold
                    )
                )
                Text(
                    text = stringResource(R.string.general_off).uppercase(),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.caption2.copy(fontSize = 16.sp)
                )
            }
            // A fixed gap separates the text group from the gift image.
            Spacer(modifier = Modifier.width(24.dp))
            // The image is decorative; its null contentDescription keeps it out of accessibility
            // announcements.
            Image(
                painter = painterResource(R.drawable.premium_offer_gift),
                contentDescription = null,
                modifier = Modifier.wrapContentSize(),
                contentScale = ContentScale.Fit
            )
        }
        // This box is drawn after the row, so it sits on top of it. The row's 20 dp top padding
        // leaves room for this label along the top edge.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.TopCenter)
                .background(ExtendedColors.green, AppTheme.shapes.small)
                .padding(horizontal = 32.dp, vertical = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.unlocked).uppercase(),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.caption1.copy(
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}

/**
 * A centered row with a 16 dp green-tinted shield icon and a 10 sp line of text, placed 16 dp
 * below the purchase button.
 */
@Composable
private fun SecuredWithPlayBadge() {
    Row(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_security_shield),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 8.dp)
                .size(16.dp),
            colorFilter = ColorFilter.tint(ExtendedColors.green)
        )
        Text(
            text = stringResource(R.string.secured_with_play_market),
            color = LocalExtendedColors.current.green,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.labelMedium.copy(fontSize = 10.sp)
        )
    }
}

/**
 * Renders the offer title, then a description in which the old price is struck through and the new
 * price is made extra bold. Both prices are located in the description by plain substring search
 * on their resolved text.
 */
@Composable
private fun OfferPriceDescription(
    modifier: Modifier,
    item: OfferViewModels.OfferDetails
) {
    // The context is needed because the title, description and prices are resolved with
    // asString(context) and not with stringResource.
    val context = LocalContext.current
    Column(modifier = modifier) {
        // A null title falls back to a fixed string. No overflow mode is given, so text beyond two
        // lines is clipped.
        Text(
            text = item.title?.asString(context) ?: "\ud83d\udd25\ud83d\udd25\ud83d\udd25",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            color = ExtendedColors.accent,
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
        )
        Spacer(modifier = Modifier.height(8.dp))
        val description = item.description.asString(context)
        // Both prices are force-unwrapped, so any offer shown here must carry a non-null oldPrice
        // and newPrice, or composition throws.
        val oldPrice = item.oldPrice!!.asString(context)
        // Strike through the old price where it appears in the description
        val withOldPrice = buildAnnotatedString {
            append(description)
            // Only the first occurrence is struck through. If the price text is absent from the
            // description, it stays unstyled rather than failing. For example, with "Now $4.99
            // instead of $9.99" and old price "$9.99", indices 21 to 26 get the line-through.
            val start = description.indexOf(oldPrice)
            if (start != -1) {
                addStyle(
                    SpanStyle(textDecoration = TextDecoration.LineThrough),
                    start,
                    start + oldPrice.length
                )
            }
        }
        val newPrice = item.newPrice!!.asString(context)
        // Emphasize the new price where it appears in the description
        val text = buildAnnotatedString {
            // Appending the annotated string keeps the line-through span, so both styles end up in
            // the final text.
            append(withOldPrice)
            // This searches the whole description again. If the new price text also occurs inside
            // the struck-through old price, the first match wins and may land there.
            val start = withOldPrice.indexOf(newPrice)
            if (start != -1) {
                addStyle(
                    SpanStyle(fontWeight = FontWeight.ExtraBold),
                    start,
                    start + newPrice.length
                )
            }
        }
        // This is also capped at two lines with the default clip overflow, so a long description
        // loses its tail, and a price near the end may not be visible.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        )
    }
}

/**
 * Layers three children in one Box: the background, the bottom-anchored column, and the close
 * button. Later children draw on top, so the close button stays above the card.
 */
@Composable
private fun OfferBody(
    item: OfferViewModels.OfferItemState,
    onEvent: (OfferClickHandler) -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Crop scaling fills the whole screen at any aspect ratio, cutting off the image edges
        // instead of letterboxing.
        Image(
            painter = painterResource(R.drawable.premium_offer_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // systemBarsPadding keeps the badge and card clear of the system bars, while the image
        // behind still fills the full screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The weighted spacer takes all free height and pushes the badge and card to the
            // bottom of the screen.
            Spacer(modifier = Modifier.weight(1f))
            // A null offer passes null here, which DiscountBadge treats the same as no discount.
            DiscountBadge(item.offer?.discountPercent)
            // The card receives the whole state so it can decide whether to show the price
            // description.
            OfferCard(item = item, onEvent)
        }
        // The close button is disabled together with the rest of the offer whenever item.enabled
        // is false.
        IconButton(
            onClick = { onEvent(OfferClickHandler.Close) },
            modifier = Modifier
                .statusBarsPadding()
                .padding(16.dp)
                .align(Alignment.TopEnd),
            enabled = item.enabled
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                tint = if (item.enabled) Color.White else Color.White.copy(alpha = 0.5f)
            )
        }
    }
}

/**
 * The public entry point; it forwards the state and the callback unchanged, so the caller handles
 * every tap as an OfferClickHandler value.
 */
@Composable
fun OfferContent(
    uiState: OfferViewModels.OfferItemState,
    onEvent: (OfferClickHandler) -> Unit,
) {
    BackHandler(enabled = false) {}
    // The wrapping Box fills the screen and holds only the body.
    Box(modifier = Modifier.fillMaxSize()) {
        OfferBody(item = uiState, onEvent)
    }
}

/**
 * FlowRow needs the ExperimentalLayoutApi opt-in. With at most two items per row, the two links
 * share one line when they fit; otherwise the second wraps below with 16 dp between rows.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun OfferCard(
    item: OfferViewModels.OfferItemState,
    onEvent: (OfferClickHandler) -> Unit,
) {
    // The gradient runs from transparent at the top to opaque surface at the bottom. The
    // background image shows through the card's upper part, while the button and links sit on
    // solid color.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color.Transparent,
                        MaterialTheme.colorScheme.surface.copy(alpha = 0.9f),
                        MaterialTheme.colorScheme.surface
                    )
                )
            )
            .padding(horizontal = 16.dp, vertical = 24.dp)
    ) {
        // Without an offer, only the purchase button, the secure badge and the links are shown.
        item.offer?.let { offer ->
            OfferPriceDescription(modifier = Modifier.wrapContentSize(), item = offer)
        }
        // The button sits between the price description and the secure badge, so its 16 dp top
        // padding is the gap after the description, or after the card's top padding when there is
        // no offer.
        PulsingPlayButton(onEvent)
        SecuredWithPlayBadge()
        FlowRow(
            modifier = Modifier
                .padding(top = 24.dp, bottom = 24.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            maxItemsInEachRow = 2
        ) {
            OfferLinkText(
                R.string.terms_of_use,
                Modifier.clickable { onEvent(OfferClickHandler.TermsOfUse) }
            )
            OfferLinkText(
                R.string.privacy_policy,
                Modifier.clickable { onEvent(OfferClickHandler.PrivacyPolicy) }
            )
        }
    }
}

/**
 * Because scale is a draw-time transform, the pulse changes only how the button is drawn, and
 * neighbouring layout does not shift. At 1.02 the button draws slightly past its measured bounds.
 */
@Composable
private fun PulsingPlayButton(
    onEvent: (OfferClickHandler) -> Unit
) {
    // The scale swings between 0.95 and 1.02 over 800 ms each way, a 1.6 s full cycle.
    val scale by rememberInfiniteTransition(label = "pulse").animateFloat(
        initialValue = 0.95f,
        targetValue = 1.02f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 800),
            repeatMode = RepeatMode.Reverse
        ),
        label = "scale"
    )
    // The context is captured here so the effect can pass it to launchEffect.
    val context = LocalContext.current
    // currentStateFlow is collected as Compose state, so each lifecycle transition recomposes this
    // function with the new value.
    val lifecycleState = LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsState()
    // This keys on the lifecycle state, so the effect is cancelled and relaunched on every state
    // change, and it runs once on first composition.
    LaunchedEffect(lifecycleState.value) {
        lifecycleState.value.launchEffect(context = context)
    }
    // This composable receives only the callback and no enabled flag, so every click sends
    // Purchase.
    Button(
        onClick = { onEvent(OfferClickHandler.Purchase) },
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp)
            .scale(scale),
        shape = MaterialTheme.shapes.small,
        colors = ButtonDefaults.buttonColors(containerColor = ExtendedColors.green)
    ) {
        // The label is a fixed string resource, not derived from the offer.
        Text(text = stringResource(R.string.general_continue))
    }
}

/**
 * Styled as an underlined single-line link. Clicks come only from the modifier passed in; the text
 * itself adds no click handling.
 */
@Composable
private fun OfferLinkText(@StringRes textRes: Int, modifier: Modifier) {
    Text(
        text = stringResource(textRes),
        modifier = modifier,
        color = ExtendedColors.link,
        textDecoration = TextDecoration.Underline,
        textAlign = TextAlign.Start,
        maxLines = 1,
        style = MaterialTheme.typography.labelMedium
    )
}
