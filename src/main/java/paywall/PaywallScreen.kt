/*
 * Builds the Black Friday paywall screen in Compose. paywallContent stacks a header image with a
 * floating countdown pill, a title, a plan card, legal text, a subscribe button and legal links in
 * one column. A close button is drawn over the top of that column. The screen reads its data from
 * uiState (subscription and countdown) and reports every user action through the single onEvent
 * callback. titleText and priceSummary change their own state from onTextLayout results, so they
 * may recompose a few times until their text fits. The top-level colors, brushes and sizes below
 * are shared by all of these composables.
 */
@file:JvmName("PaywallScreen")

package paywall

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.brilabex.garvivo.android.R
import countdown.countdownTimer
import theme.AppColors
import util.toAnnotatedString
import sale.countdown.BlackFridayCountdown

val headerBackgroundColor = Color(0xFF011A26)
val primaryColor = AppColors.primary
val linkColor = Color(0xFF8B9497)
val buttonContentColor = AppColors.white
/**
 * Vertical gradient with four stops from top (0f) to bottom (1f), painted behind the subscribe
 * button.
 */
val buttonGradient = Brush.verticalGradient(
    0f to Color(0xFFD9553B),
    0.25f to Color(0xFFDA6B55),
    0.85f to Color(0xFFDA6C56),
    1f to Color(0xFFDA654C),
)
val headerCornerRadius = 36.dp
val bottomPadding = 24.dp
val borderColor = Color(0xFFEBEBEB)
val countdownBoxColor = AppColors.tertiary
val countdownTextColor = AppColors.onTertiary
val titleColor = AppColors.secondary
val highlightColor = Color(0xFFDA6C56)
val backgroundBrush = Brush.horizontalGradient(listOf(AppColors.white, Color(0xFFFDF2EE)))
val cardBorderBrush = SolidColor(highlightColor)
val planTitleColor = titleColor
val priceColor = Color(0xFF8B9497)
val accentColor = Color(0xFFC1533D)
val descriptionColor = Color(0xFF6E797C)

/**
 * Sample subscription with every display field filled in. These are the same fields that
 * planDetails, priceSummary, bodyText and subscribeButton read from a Subscription.
 */
val defaultPlan = BlackFridayPaywallUiState.Subscription(
    productId = "product",
    title = "Yearly Plan",
    price = "$49.99/year",
    oldPrice = "$99.99/year",
    unitPrice = "≈$0.96",
    unit = "week",
    legal = "$49.99 today, then $49.99/year. Renews automatically. Cancel anytime before your renewal date in Google Play.",
)

/**
 * Text that shrinks its style until it fits, drawing only once the final size is known.
 */
@Composable
fun titleText(
    modifier: Modifier,
    text: AnnotatedString,
    style: TextStyle,
    color: Color,
    textAlign: TextAlign?,
    maxLines: Int,
) {
    // Keyed on text and style, so new text or a new base style restarts the shrinking from the
    // caller's full size.
    var textStyle by remember(text, style) { mutableStateOf(style) }
    // Stays false while the text still overflows, so the oversized trial layouts are measured but
    // never drawn.
    var readyToDraw by remember(text, style) { mutableStateOf(false) }
    Text(
        text = text,
        modifier = modifier.drawWithContent { if (readyToDraw) drawContent() },
        color = color,
        textAlign = textAlign,
        softWrap = true,
        maxLines = maxLines,
        onTextLayout = { result ->
            if (result.hasVisualOverflow) {
                // Each overflowing layout cuts the font size by 10%, for example 28sp to 25.2sp to
                // 22.68sp. The state write triggers another composition and layout with the
                // smaller style.
                textStyle = textStyle.copy(fontSize = textStyle.fontSize * 0.9f)
            } else {
                // The first layout that fits turns drawing on. It stays on until text or style
                // changes and resets both states.
                readyToDraw = true
            }
        },
        style = textStyle,
    )
}

/**
 * Content layout for the Black Friday paywall screen.
 */
@Composable
fun paywallContent(
    uiState: BlackFridayPaywallUiState,
    onEvent: (BlackFridayPaywallEvent) -> Unit,
) {
    // Holds the screen on for as long as the paywall is in composition.
    keepScreenOn()

    // Top inset that covers both the status bar and any display cutout. It is shared by the header
    // height, the header image and the close button so they all clear the same area.
    val insets = WindowInsets.statusBars.union(WindowInsets.displayCutout).only(WindowInsetsSides.Top)
    // Converted to Dp here so the header layout below can enforce it as a minimum height.
    val topInset = insets.asPaddingValues(LocalDensity.current).calculateTopPadding()

    Box(modifier = Modifier.fillMaxSize().background(AppColors.white)) {
        Column(
            modifier = Modifier.fillMaxSize().navigationBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1f) gives the header all the height left over after the fixed-size sections
            // below it are measured.
            Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                // Measures the content with the incoming constraints but reports a height of at
                // least topInset. For example, 10dp of leftover space with a 24dp inset reports
                // 24dp, so the header never gets shorter than the status bar area.
                Box(
                    modifier = Modifier.fillMaxWidth().layout { measurable, constraints ->
                        val placeable = measurable.measure(constraints)
                        val height = maxOf(placeable.height, topInset.roundToPx())
                        layout(placeable.width, height) { placeable.place(0, 0) }
                    }
                ) {
                    // The 24dp bottom padding ends the rounded header above the box's bottom edge.
                    // The countdown pill is aligned to that bottom edge, so it hangs below the
                    // header's curve.
                    logoImage(Modifier.fillMaxSize().padding(bottom = bottomPadding), insets)
                    planPrice(Modifier.align(Alignment.BottomCenter), uiState.countdown)
                }
            }

            Spacer(modifier = Modifier.height(20.dp))

            titleSection()

            Spacer(modifier = Modifier.height(28.dp))

            planDetails(uiState.subscription)

            Spacer(modifier = Modifier.height(28.dp))

            bodyText(uiState.subscription?.legal)

            Spacer(modifier = Modifier.height(12.dp))

            // A null price counts as loading. The button then shows a spinner and ignores taps
            // until a price arrives.
            subscribeButton(uiState.subscription?.price == null, { onEvent(BlackFridayPaywallEvent.NextClicked) })

            Spacer(modifier = Modifier.height(12.dp))

            legalLinks({ onEvent(BlackFridayPaywallEvent.PrivacyPolicyClicked) }, { onEvent(BlackFridayPaywallEvent.TermsOfUseClicked) })

            Spacer(modifier = Modifier.height(16.dp))
        }

        // Declared after the Column in the same Box, so it is drawn on top of the header. The
        // inset padding keeps it out of the status bar and cutout.
        IconButton(
            onClick = { onEvent(BlackFridayPaywallEvent.CloseClicked) },
            modifier = Modifier.windowInsetsPadding(insets).padding(start = 8.dp, top = 4.dp),
        ) {
            Icon(Icons.Default.Close, contentDescription = null)
        }
    }
}

/**
 * The label is kept in place at alpha 0 while loading instead of being removed, so the button
 * keeps the same size when the spinner replaces it. The clickable modifier is disabled for that
 * time.
 */
@Composable
fun subscribeButton(loading: Boolean, onClick: () -> Unit) {
    val shape = CircleShape
    Box(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .clip(shape)
            .background(buttonGradient, shape)
            .clickable(enabled = !loading, role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(R.string.bf_subscribe),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp).alpha(if (loading) 0f else 1f),
            color = buttonContentColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge.copy(
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 24.sp,
            ),
        )
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = buttonContentColor,
                strokeWidth = 2.dp,
            )
        }
    }
}

/**
 * The dark background fills the whole header, including behind the status bar, and only its bottom
 * corners are rounded. The image is inset below the top insets, then fitted and anchored to the
 * bottom of what remains.
 */
@Composable
fun logoImage(modifier: Modifier, insets: WindowInsets) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(bottomEnd = headerCornerRadius, bottomStart = headerCornerRadius))
            .background(headerBackgroundColor)
    ) {
        Image(
            painter = painterResource(R.drawable.bf_paywall_header),
            contentDescription = null,
            modifier = Modifier.matchParentSize().windowInsetsPadding(insets),
            alignment = Alignment.BottomCenter,
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * A null message becomes empty text. minLines = 2 reserves two lines either way, so the layout
 * does not jump when the legal text loads.
 */
@Composable
fun bodyText(message: String?) {
    Text(
        text = message ?: "",
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
        color = descriptionColor,
        textAlign = TextAlign.Center,
        minLines = 2,
        style = MaterialTheme.typography.labelMedium.copy(fontSize = 10.sp),
    )
}

/**
 * Plan card with the save badge across its top. Below it, a row shows the title and price summary
 * on the left and the unit price over its unit on the right.
 */
@Composable
fun planDetails(subscription: BlackFridayPaywallUiState.Subscription?) {
    val shape = RoundedCornerShape(20.dp)
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .clip(shape)
            .border(1.5.dp, cardBorderBrush, shape)
            .background(backgroundBrush)
    ) {
        saveBadge()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 72.dp)
                .padding(horizontal = 18.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the left column take whatever width the right-hand price column does
            // not need.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
            ) {
                Text(
                    text = subscription?.title ?: "",
                    color = planTitleColor,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleSmall,
                )
                Spacer(modifier = Modifier.height(4.dp))
                priceSummary(subscription)
            }
            val monthlyPrice = subscription?.unitPrice
            val period = subscription?.unit
            // The right column appears only when both unitPrice and unit are present. With
            // defaultPlan it shows "≈$0.96" above "week".
            if (monthlyPrice != null && period != null) {
                Spacer(modifier = Modifier.width(8.dp))
                Column(horizontalAlignment = Alignment.End) {
                    Text(
                        text = monthlyPrice,
                        color = accentColor,
                        textAlign = TextAlign.End,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold),
                    )
                    Text(
                        text = period,
                        color = accentColor,
                        textAlign = TextAlign.End,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold),
                    )
                }
            }
        }
    }
}

/**
 * label is a string resource id. Clipping before clickable keeps the ripple inside the rounded
 * shape. Padding after clickable widens the touch area around the text.
 */
@Composable
fun linkButton(label: Int, onClick: () -> Unit) {
    val shape = RoundedCornerShape(4.dp)
    Text(
        text = stringResource(label),
        modifier = Modifier
            .clip(shape)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = 4.dp, vertical = 8.dp),
        color = linkColor,
        style = MaterialTheme.typography.labelSmall.copy(
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.sp,
            textDecoration = TextDecoration.Underline,
            lineHeight = 13.sp,
        ),
    )
}

@Composable
fun legalLinks(onPrivacyPolicyClick: () -> Unit, onTermsOfUseClick: () -> Unit) {
    // spacedBy with CenterHorizontally puts 16dp between the two links and centers the pair in the
    // row.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
    ) {
        linkButton(R.string.privacy_policy, onPrivacyPolicyClick)
        linkButton(R.string.terms_of_use, onTermsOfUseClick)
    }
}

/**
 * Old price struck through next to the current price; wraps onto a second line when it does not fit.
 */
@Composable
fun priceSummary(subscription: BlackFridayPaywallUiState.Subscription?) {
    val price = subscription?.price
    val oldPrice = subscription?.oldPrice
    // Starts on a single line. It is keyed to both prices, so a new pair of prices retries the
    // one-line layout.
    var wrapped by remember(price, oldPrice) { mutableStateOf(false) }
    val text = buildAnnotatedString {
        if (oldPrice != null) {
            withStyle(SpanStyle(textDecoration = TextDecoration.LineThrough)) {
                append(oldPrice)
            }
            // The separator exists only when oldPrice is present. A space gives "$99.99/year
            // $49.99/year" on one line; after an overflow, a newline moves the current price onto
            // the second line.
            append(if (wrapped) "\n" else " ")
        }
        if (price != null) {
            withStyle(SpanStyle(color = accentColor, fontWeight = FontWeight.SemiBold)) {
                append(price)
            }
        }
    }
    Text(
        text = text,
        color = priceColor,
        maxLines = if (wrapped) 2 else 1,
        onTextLayout = { result -> if (result.hasVisualOverflow) wrapped = true },
        style = MaterialTheme.typography.labelLarge,
    )
}

@Composable
fun saveBadge() {
    // The badge image is cropped to fill the full-width 26dp strip, and the label is centered over
    // it.
    Box(
        modifier = Modifier.fillMaxWidth().height(26.dp),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.bf_paywall_badge_background),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop,
        )
        Text(
            text = stringResource(R.string.bf_save_50),
            color = AppColors.white,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.ExtraBold),
        )
    }
}

@Composable
fun planPrice(modifier: Modifier, countdown: BlackFridayCountdown?) {
    val shape = CircleShape
    // Modifier order matters here. The outer 16dp padding is the margin, the shadow, background
    // and border share the circle shape, and the last padding spaces the content inside the pill.
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .shadow(12.dp, shape, ambientColor = Color(0x33000000), spotColor = Color(0x33000000))
            .background(AppColors.white, shape)
            .border(1.dp, borderColor, shape)
            .heightIn(min = 68.dp)
            .padding(start = 24.dp, top = 8.dp, end = 28.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.bf_paywall_plan_icon),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
        )
        Spacer(modifier = Modifier.width(6.dp))
        val typography = MaterialTheme.typography
        // Passes the countdown, which may be null, to countdownTimer along with three text styles
        // derived from the theme, the two countdown colors and fixed dimensions.
        countdownTimer(
            countdown,
            typography.headlineMedium.copy(fontSize = 32.sp, fontWeight = FontWeight.Bold),
            typography.labelMedium.copy(fontSize = 12.sp, fontWeight = FontWeight.Medium),
            typography.titleSmall.copy(fontSize = 16.sp, fontWeight = FontWeight.Bold),
            countdownBoxColor,
            countdownTextColor,
            cornerRadius = 4.dp,
            spacing = 6.dp,
            boxSize = 40.dp,
        )
    }
}

@Composable
fun titleSection() {
    // getText returns a CharSequence that keeps any styling spans from the resource.
    // toAnnotatedString converts it using highlightColor.
    val text = LocalContext.current.getText(R.string.bf_paywall_title)
    val title = toAnnotatedString(text, highlightColor)
    var style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold)
    // Express the line height relative to the font size so it follows any font shrinking.
    if (style.lineHeight.isSp && style.fontSize.isSp && style.fontSize.value > 0f) {
        // Example: a 36sp line height on a 28sp font becomes about 1.29em. When titleText shrinks
        // the font to 25.2sp, the line height follows to about 32.4sp instead of staying at 36sp.
        style = style.copy(lineHeight = (style.lineHeight.value / style.fontSize.value).em)
    }
    // maxLines = 2 is the limit that titleText shrinks the font against.
    titleText(
        Modifier.padding(horizontal = 24.dp),
        title,
        style,
        titleColor,
        TextAlign.Center,
        2,
    )
}

/**
 * Returns early in edit mode, as used by layout previews, so the window flag is never touched
 * there.
 */
@Composable
fun keepScreenOn() {
    val view = LocalView.current
    if (view.isInEditMode) {
        return
    }
    // Keyed on the view. The flag is set when the effect enters and cleared when it leaves
    // composition or the view changes.
    DisposableEffect(view) {
        view.keepScreenOn = true
        onDispose { view.keepScreenOn = false }
    }
}
