/*
 * Jetpack Compose UI for an in-app premium offer screen, drawn entirely from an
 * OfferViewModel.UiState and reporting user actions through a single onEvent callback that
 * receives OfferViewModel string constants. V0OfferScreen and OfferScreen layer a full-screen
 * background image, a bottom-anchored column holding the discount badge and offer content, and a
 * close button on top. OfferContent stacks the highlighted price text, the pulsing buy button, the
 * secured-payment note and the terms and privacy links. The composables hold no state of their own
 * beyond the pulse animation, so every change comes from a new uiState.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.offer

import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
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
import app.theme.AppColors
import androidx.lifecycle.currentStateFlow
import theme.SecondaryText

/**
 * Buy button whose size pulses continuously and which sends OfferViewModel.BuySelected when
 * tapped.
 */
@Composable
fun PulseButton(onEvent: (String) -> Unit) {
    // The transition keeps running for as long as this composable stays in composition.
    val infiniteTransition = rememberInfiniteTransition(label = "pulse")
    // Scale moves from 0.95 to 1.02 over 800 ms and then back, because of RepeatMode.Reverse, so
    // one full pulse takes 1600 ms.
    val scale by infiniteTransition.animateFloat(
        initialValue = 0.95f,
        targetValue = 1.02f,
        animationSpec = infiniteRepeatable(
            animation = tween(800), repeatMode = RepeatMode.Reverse
        ), label = "scale"
    )
    val context = LocalContext.current
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsState()
    // Restarted every time the screen's lifecycle state changes
    LaunchedEffect(lifecycleState) {
    }
    // The scale modifier changes only how the button is drawn, so its layout stays full width and
    // 48 dp tall and the pulse never shifts neighbouring views.
    Button(
        onClick = { onEvent(OfferViewModel.BuySelected) },
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .height(48.dp)
            .scale(scaleX = scale, scaleY = scale),
        shape = MaterialTheme.shapes.small,
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.Swatch05)
    ) {
        Text(
            stringResource(R.string.unlock_now),
            color = AppColors.Swatch01,
        )
    }
}

/**
 * Shows the discount percentage with a gift image and an "unlocked" label, or emits nothing at
 * all.
 */
@Composable
fun DiscountBadge(discount: Int?) {
    // A null, zero or negative discount renders no badge; for example, 30 passes and is shown as
    // "30" next to "%" and the uppercased off text.
    if (discount == null || discount <= 0) return
    Box {
        // Padding comes before background in the chain, so the start, top and end padding stay
        // outside the coloured panel and leave room above it for the label.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 20.dp, end = 16.dp)
                .wrapContentSize()
                .background(Color(0xFF3B5998).copy(alpha = 0.8f), MaterialTheme.shapes.medium)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "$discount",
                color = Color.White,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleSmall.copy(fontSize = 48.sp)
            )
            // The percent sign and the off text are stacked to the right of the large number.
            Column {
                Text(
                    "%",
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleSmall.copy(
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    stringResource(R.string.general_off).uppercase(),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium.copy(fontSize = 16.sp)
                )
            }
            // Keeps 24 dp between the text block and the gift image.
            Spacer(modifier = Modifier.width(24.dp))
            Image(
                painter = painterResource(R.drawable.premium_offer_gift_small),
                contentDescription = null,
                modifier = Modifier.wrapContentSize(),
                contentScale = ContentScale.Fit
            )
        }
        // Declared after the Row, so this label is drawn over it, centred along the top of the
        // Box.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.TopCenter)
                .background(AppColors.Swatch05, MaterialTheme.shapes.large)
                .padding(horizontal = 32.dp, vertical = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                stringResource(id = R.string.unlocked).uppercase(),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleSmall.copy(
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold
                )
            )
        }
    }
}

/**
 * Entry composable that places OfferScreen inside a full-size Box.
 */
@Composable
fun V0OfferScreen(uiState: OfferViewModel.UiState, onEvent: (String) -> Unit) {
    BackHandler(enabled = false) {}
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        OfferScreen(uiState, onEvent)
    }
}

/**
 * Full-screen layout: background image at the back, offer content pushed to the bottom, close
 * button on top.
 */
@Composable
fun OfferScreen(uiState: OfferViewModel.UiState, onEvent: (String) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Drawn first so it stays behind everything; Crop fills the screen at the cost of trimming
        // edges.
        Image(
            painter = painterResource(R.drawable.premium_locker_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The weighted spacer takes all free height, so the badge and content always sit at
            // the bottom above the navigation bar.
            Spacer(modifier = Modifier.weight(1f))
            // When there is no subscription, the null discount makes DiscountBadge render nothing.
            DiscountBadge(uiState.subscription?.discount)
            OfferContent(uiState = uiState, onEvent = onEvent)
        }
        // Declared last, so it is drawn over the image and column; it accepts taps only while
        // uiState.canClose is true.
        IconButton(
            onClick = { onEvent(OfferViewModel.Close) },
            modifier = Modifier
                .statusBarsPadding()
                .padding(16.dp)
                .align(Alignment.TopEnd),
            enabled = uiState.canClose
        ) {
            Icon(
                painterResource(R.drawable.ic_close), contentDescription = null, tint = Color.White
            )
        }
    }
}

/**
 * Centred row with a tinted shield icon and the note that payment is secured.
 */
@Composable
fun SecuredBadge() {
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
            colorFilter = ColorFilter.tint(AppColors.Swatch05)
        )
        Text(
            text = stringResource(R.string.secured_with_play_market),
            color = SecondaryText,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.labelMedium.copy(fontSize = 10.sp)
        )
    }
}

/**
 * Shows the subscription title and a description line in which the price is struck through and the
 * highlight is bolded.
 */
@Composable
fun OfferHighlightText(modifier: Modifier, subscription: OfferViewModel.Subscription) {
    val ctx = LocalContext.current
    Column(modifier = modifier) {
        // A missing title falls back to a fixed string rather than leaving the line empty.
        val matchString =
            subscription.title?.resolve(ctx) ?: "\uD83D\uDD25\uD83D\uDD25\uD83D\uDD25"
        Text(
            text = matchString,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            color = AppColors.Swatch13,
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
        )
        Spacer(modifier = Modifier.height(8.dp))

        // The price part of the description is struck through
        val full = subscription.description.resolve(ctx)
        // Both price and highlight must be non-null whenever this composable runs, otherwise the
        // !! operator throws.
        val toStrike = subscription.price!!.resolve(ctx)
        val struck = buildAnnotatedString {
            append(full)
            // Only the first occurrence is styled; for example, with description "Then 9.99 per
            // week" and price "9.99", start is 5 and the span covers 5 to 9. If the price is
            // absent, no style is added.
            val start = full.indexOf(toStrike)
            if (start != -1) {
                addStyle(
                    SpanStyle(textDecoration = TextDecoration.LineThrough),
                    start,
                    start + toStrike.length
                )
            }
        }

        // The highlight part is shown in bold
        val toHighlight = subscription.highlight!!.resolve(ctx)
        val ann = buildAnnotatedString {
            // Appending the AnnotatedString carries the line-through span over, so both styles can
            // apply to the same text.
            append(struck)
            // Searched in the already struck text, whose characters equal full, so the indices
            // line up; a highlight inside the price ends up both bold and struck.
            val start = struck.indexOf(toHighlight)
            if (start != -1) {
                addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, start + toHighlight.length)
            }
        }
        // Limited to two lines, so longer descriptions are cut off.
        Text(
            text = ann,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            )
        )
    }
}

/**
 * FlowRow needs the ExperimentalLayoutApi opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OfferContent(uiState: OfferViewModel.UiState, onEvent: (String) -> Unit) {
    // The gradient runs from transparent at the top to the solid surface colour at the bottom,
    // fading the background image behind the text.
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
        // Without a subscription the highlight text is skipped, and the button, note and links
        // still show.
        uiState.subscription?.let {
            OfferHighlightText(
                Modifier.wrapContentSize(),
                subscription = it
            )
        }

        PulseButton(onEvent)

        SecuredBadge()

        // The links wrap onto a new line when the width is too narrow, and wrapped rows are spaced
        // 16 dp apart.
        FlowRow(
            modifier = Modifier
                .padding(top = 24.dp, bottom = 24.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The clickable modifier is built here, so each link sends its own event and
            // OfferLinkText needs no callback.
            OfferLinkText(R.string.terms_of_use, Modifier.clickable { onEvent(OfferViewModel.Terms) })
            OfferLinkText(R.string.privacy_policy, Modifier.clickable { onEvent(OfferViewModel.Privacy) })
        }
    }
}

/**
 * Single-line underlined label for a string resource; the caller's modifier supplies the click
 * handling.
 */
@Composable
fun OfferLinkText(textRes: Int, modifier: Modifier) {
    Text(
        text = stringResource(textRes),
        modifier = modifier,
        color = SecondaryText,
        textDecoration = TextDecoration.Underline,
        textAlign = TextAlign.Start,
        maxLines = 1,
        style = MaterialTheme.typography.labelMedium
    )
}
