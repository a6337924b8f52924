/*
 * Draws a full-screen paywall for locked premium features: a cropped background image, a fixed
 * feature list, a headline, and a bottom panel of subscription plan cards with a pulsing continue
 * button, a badge line and legal links. LockerScreen receives a UiState and an onEvent callback
 * and passes both down through LockerBody to PlanList and PlanCard. No composable here keeps its
 * own selection or click state. Every tap is sent upward as an InAppLockerPaywallViewModel.Event,
 * and which card looks selected comes only from uiState.selectedSubscription, so the screen
 * changes only when a new UiState arrives.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.locker

import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.currentStateFlow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.facebook.appevents.g_2
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.utils.Logger2
import theme.AccentColor
import theme.CardBackgroundColor
import theme.LocalAppColors
import theme.PrimaryTextColor

@Composable
fun PulseButton(
    onEvent: (InAppLockerPaywallViewModel.Event) -> Unit
) {
    // The scale swings from 0.95 to 1.02 in 800 ms and reverses back, so one full pulse takes 1600
    // ms and repeats for as long as the button is in composition.
    val scale by rememberInfiniteTransition(label = "pulse").animateFloat(
        initialValue = 0.95f,
        targetValue = 1.02f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 800),
            repeatMode = RepeatMode.Reverse
        ),
        label = "scale"
    )
    // The context is read during composition so that the effect below can use it; a LaunchedEffect
    // block cannot read composition locals itself.
    val context = LocalContext.current
    // Collecting the lifecycle StateFlow as Compose state makes its current value usable as the
    // effect key. Each change of lifecycle state therefore recomposes this button and cancels and
    // relaunches the effect.
    val lifecycleState = LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsState()

    // Restarted whenever the lifecycle state of the screen changes
    LaunchedEffect(lifecycleState.value) {
        Logger2.log(context)
    }

    // The scale modifier comes after the size modifiers, so the pulse only changes how the button
    // is drawn. Its measured size stays fixed and the rows around it do not shift while it pulses.
    Button(
        onClick = { onEvent(InAppLockerPaywallViewModel.Event.ContinueClick) },
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .scale(scale),
        shape = MaterialTheme.shapes.small,
        colors = ButtonDefaults.buttonColors(containerColor = AccentColor)
    ) {
        Text(text = stringResource(id = R.string.continue_button))
    }
}

@Composable
fun FeatureRow(@StringRes text: Int) {
    // The row centres the 24 dp check icon on the text, so a title that wraps to two lines still
    // lines up with its icon.
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_check_innapp_offer),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 8.dp)
                .size(24.dp)
        )
        Text(
            text = stringResource(id = text),
            color = PrimaryTextColor,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.titleSmall
        )
    }
}

@Composable
fun LockerScreen(
    uiState: InAppLockerPaywallViewModel.UiState,
    onEvent: (InAppLockerPaywallViewModel.Event) -> Unit
) {
    BackHandler(enabled = false) {}

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        LockerBody(
            uiState = uiState,
            onEvent = onEvent
        )
    }
}

@Composable
fun LockerBody(
    uiState: InAppLockerPaywallViewModel.UiState,
    onEvent: (InAppLockerPaywallViewModel.Event) -> Unit
) {
    // Children are stacked in declaration order: the background image at the back, then the
    // content column, then the close button on top. Because the button is declared last, it stays
    // tappable even where it overlaps the content.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Unlike the column below, the image gets no system bar padding. It fills the whole
        // screen, cropping the image to cover it, and may draw behind the status and navigation
        // bars.
        Image(
            painter = painterResource(id = R.drawable.premium_locker_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // systemBarsPadding on the column keeps the feature list, the headline and the plans clear
        // of the status and navigation bars.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(16.dp))

            FeatureList()

            // The weighted spacer takes all leftover height, which pushes the headline and the
            // plan panel to the bottom while the feature list stays at the top. On a short screen
            // the spacer shrinks to zero before the other children are squeezed.
            Spacer(Modifier.weight(1f))

            Text(
                stringResource(id = R.string.get_your_peace_of_mind_with_top_features),
                modifier = Modifier
                    .padding(horizontal = 24.dp),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold)
            )

            PlanList(uiState = uiState, onEvent = onEvent)
        }

        // The button is only enabled when uiState.isCloseClickable is true. While it is false,
        // taps are ignored and no CloseClick event is sent.
        IconButton(
            onClick = { onEvent(InAppLockerPaywallViewModel.Event.CloseClick) },
            modifier = Modifier
                .statusBarsPadding()
                .padding(16.dp)
                .align(Alignment.TopEnd),
            enabled = uiState.isCloseClickable
        ) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null
            )
        }
    }
}

@Composable
fun SecuredBadge() {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_security_shield),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 8.dp)
                .size(16.dp),
            colorFilter = ColorFilter.tint(AccentColor)
        )
        Text(
            text = stringResource(id = R.string.secured_with_play_market),
            color = LocalAppColors.current.secondaryText,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.labelMedium.copy(fontSize = 10.sp)
        )
    }
}

@Composable
fun PlanCard(
    element: Modifier,
    subscription: InAppLockerPaywallViewModel.Subscription,
    selected: Boolean,
    onClick: () -> Unit
) {
    val context = LocalContext.current

    // The caller's modifier comes first, so the weight set by PlanList sizes the card. The clip
    // before clickable keeps the touch ripple inside the rounded shape.
    Column(
        modifier = element
            .clip(MaterialTheme.shapes.medium)
            .clickable(onClick = onClick)
    ) {
        val isHighlighted = subscription.isPopular
        val discount = subscription.discount
        val badge = subscription.badge

        // The header shows a discount line only for a card that is not popular and has a badge.
        // For example, a discount of 30 puts "30%" into the format string and the result is
        // uppercased. Popular cards, and cards without a badge, show their uppercased title
        // instead.
        val headerText = if (!isHighlighted && badge != null) {
            stringResource(R.string.map_paywall_week_price, "$discount%").uppercase()
        } else {
            subscription.title.resolve(context).uppercase()
        }
        g_2.a(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    if (isHighlighted) AccentColor else Color(0xFFE5EBF0),
                    MaterialTheme.shapes.medium
                )
                .padding(8.dp),
            text = headerText,
            style = MaterialTheme.typography.labelSmall.copy(fontSize = 10.sp),
            color = if (isHighlighted) Color.White else Color(0xFF44596A),
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(4.dp))

        // The body has a fixed height of 142 dp, so cards in the same row stay the same height no
        // matter how long their title or prices are.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(142.dp)
                .background(
                    if (selected) Color(0xFFFFF4F2) else MaterialTheme.colorScheme.surface,
                    MaterialTheme.shapes.medium
                )
                .border(
                    if (selected) 2.dp else 1.dp,
                    if (selected) AccentColor else LocalAppColors.current.border,
                    MaterialTheme.shapes.medium
                )
        ) {
            // fillMaxHeight(0.4f) is applied after the 12 dp top padding, so it takes 40% of the
            // 130 dp left, about 52 dp. The title block is about 64 dp in all, and the price
            // column below gets the rest.
            Text(
                text = subscription.title.resolve(context),
                modifier = Modifier
                    .padding(top = 12.dp)
                    .padding(horizontal = 4.dp)
                    .fillMaxWidth()
                    .fillMaxHeight(0.4f),
                color = if (isHighlighted) AccentColor else MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                maxLines = 3,
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            Column(
                modifier = Modifier.weight(1f)
            ) {
                // When weeklyPrice is null, a fixed literal is shown in its place, so this line is
                // never blank. The weight lets it take the space the total price line does not
                // use.
                Text(
                    text = subscription.weeklyPrice?.resolve(context) ?: "\ud83d\udd25\ud83d\udd25\ud83d\udd25",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 4.dp)
                        .weight(1f),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                )

                // A null price becomes an empty string, which keeps its slot in the layout but
                // shows nothing.
                Text(
                    text = subscription.price?.resolve(context).orEmpty(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 4.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                )
            }

            val bannerShape = RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp)
            // The banner slot follows a priority order: a badge wins; otherwise a discount above
            // zero gets a discount banner; otherwise an empty spacer is used. A null discount
            // counts as 0, so it never shows a banner.
            if (badge != null) {
                g_2.a(
                    modifier = Modifier
                        .padding(4.dp)
                        .fillMaxWidth()
                        .height(24.dp)
                        .background(Color(0xFFFFC3B9), bannerShape)
                        .wrapContentHeight()
                        .padding(horizontal = 4.dp),
                    text = badge.resolve(context),
                    style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold),
                    color = Color(0xFF941C09),
                    textAlign = TextAlign.Center
                )
            } else if ((discount ?: 0) > 0) {
                g_2.a(
                    modifier = Modifier
                        .padding(4.dp)
                        .fillMaxWidth()
                        .height(24.dp)
                        .background(Color(0xFFFFC3B9), bannerShape)
                        .wrapContentHeight(),
                    text = stringResource(R.string.map_paywall_week_price, "$discount%").uppercase(),
                    style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold),
                    color = Color(0xFF941C09),
                    textAlign = TextAlign.Center
                )
            } else {
                // 32 dp matches the banner's 24 dp height plus 4 dp of padding above and below.
                // Cards without a banner therefore end at the same height as cards with one.
                Spacer(Modifier.height(32.dp))
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PlanList(
    uiState: InAppLockerPaywallViewModel.UiState,
    onEvent: (InAppLockerPaywallViewModel.Event) -> Unit
) {
    val surface = MaterialTheme.colorScheme.surface

    // The gradient goes from transparent to 90% surface colour to solid surface. The background
    // image shows through at the top of the panel and fades out behind the cards and buttons.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    listOf(Color.Transparent, surface.copy(alpha = 0.9f), surface)
                )
            )
            .padding(horizontal = 16.dp, vertical = 24.dp)
    ) {
        val weigth = 1f

        // Every card has the same weight, so the row width is split evenly after the 6 dp gaps.
        // With three plans, the two gaps use 12 dp and each card gets a third of the rest.
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top
        ) {
            // A card counts as selected only when its productId equals
            // uiState.selectedSubscription. If no plan matches, none is highlighted, and if
            // several share a productId, all of them are. A tap only sends SubscriptionSelected,
            // so the highlight moves only when a new UiState arrives.
            uiState.subscriptions.forEach { subscription ->
                PlanCard(
                    element = Modifier.weight(weigth),
                    subscription = subscription,
                    selected = subscription.productId == uiState.selectedSubscription,
                    onClick = { onEvent(InAppLockerPaywallViewModel.Event.SubscriptionSelected(subscription.productId)) }
                )
            }
        }

        PulseButton(onEvent = onEvent)

        SecuredBadge()

        FlowRow(
            modifier = Modifier
                .padding(top = 24.dp, bottom = 12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            maxItemsInEachRow = 2
        ) {
            LabelText(
                modifier = Modifier.clickable { onEvent(InAppLockerPaywallViewModel.Event.TermsClick) },
                id = R.string.terms_of_use
            )
            LabelText(
                modifier = Modifier.clickable { onEvent(InAppLockerPaywallViewModel.Event.PrivacyPolicyClick) },
                id = R.string.privacy_policy
            )
        }
    }
}

@Composable
fun FeatureList() {
    // The card is capped at 240 dp wide and centred by the parent column, so long feature texts
    // wrap inside it instead of stretching across the screen.
    Column(
        modifier = Modifier
            .sizeIn(maxWidth = 240.dp)
            .background(CardBackgroundColor, MaterialTheme.shapes.medium)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        FeatureRow(text = R.string.full_location_history)
        FeatureRow(text = R.string.zone_alerts_24_7)
        FeatureRow(text = R.string.flights_tracking)
    }
}

@Composable
fun LabelText(
    modifier: Modifier,
    @StringRes id: Int
) {
    // The caller's modifier is passed straight to the text, so it supplies the click handler. With
    // maxLines = 1, a long label is cut off instead of wrapping.
    Text(
        text = stringResource(id = id),
        modifier = modifier,
        color = PrimaryTextColor,
        textDecoration = TextDecoration.Underline,
        textAlign = TextAlign.Start,
        maxLines = 1,
        style = MaterialTheme.typography.labelMedium
    )
}
