/*
 * Draws an onboarding screen that looks like the system location-permission dialog, set on a
 * full-screen background image. LocationOnboardingContent stacks a headline, a description, the
 * dialog block and a privacy-policy line. The dialog block, LocationRationaleScreen, uses
 * ConstraintLayout: the card sits behind a pin icon, and the title, accuracy row and choice
 * buttons follow it downward. The continue callback reaches only the pulsing primary button. The
 * privacy callback is fired by a link built from an annotation inside a styled string resource.
 */
package app.jalsano

import android.text.Annotation
import android.text.Spanned
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import components.PrimaryButton
import app.theme.AppColors
import com.brilabex.garvivo.android.R

@Composable
fun LocationRationaleScreen(onContinue: () -> Unit) {
    ConstraintLayout {
        // The card is emitted first, so it is drawn first and the pin and text composed after it
        // paint over it.
        val (card, pin, title, accuracy, choices) = createRefs()
        ContentCard(
            Modifier.constrainAs(card) {
                // The card's top sits 24dp below the pin's top, so the pin sticks out above the
                // card's upper edge by that amount. The card then runs down to the parent's
                // bottom.
                top.linkTo(pin.top, margin = 24.dp)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // fillToConstraints stretches the card between its anchors. Without it, the card's
                // empty content would wrap to zero size and no background would show.
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }
        )
        LocationPinIcon(
            Modifier.constrainAs(pin) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        )
        LocationExplanationText(
            Modifier.constrainAs(title) {
                // The children chain down from the pin: title 16dp below it, accuracy row 24dp
                // lower, choices 24dp lower again. Each is linked to both parent edges, which
                // centers it horizontally.
                top.linkTo(pin.bottom, margin = 16.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        )
        AccuracyOptions(
            Modifier.constrainAs(accuracy) {
                top.linkTo(title.bottom, margin = 24.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        )
        PermissionChoices(
            Modifier.constrainAs(choices) {
                top.linkTo(accuracy.bottom, margin = 24.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            onContinue
        )
    }
}

@Composable
fun LocationOnboardingContent(onContinue: () -> Unit, openPrivacy: () -> Unit) {
    // The two weight(1f) spacers split all leftover height equally. This keeps the
    // headline-to-dialog block centered and pushes the policy text to the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            // full-screen background image
            .paint(painterResource(2131230990), contentScale = ContentScale.Crop)
            .padding(vertical = 36.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.weight(1f))
        AllowLocationAccessText()
        Spacer(modifier = Modifier.height(8.dp))
        MapUsageDescription()
        Spacer(modifier = Modifier.height(32.dp))
        LocationRationaleScreen(onContinue)
        Spacer(modifier = Modifier.weight(1f))
        PrivacyPolicyText(onPrivacyClick = openPrivacy)
    }
}

@Composable
fun PermissionChoices(modifier: Modifier, onContinue: () -> Unit) {
    Column(
        modifier = modifier.fillMaxWidth(1f),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The scale runs from 1.0 to 1.1 over 1000ms, then back again because of Reverse, so one
        // full pulse takes 2000ms.
        val pulse = rememberInfiniteTransition(label = "pulse")
        val pulseScale by pulse.animateFloat(
            initialValue = 1.0f,
            targetValue = 1.1f,
            animationSpec = infiniteRepeatable(
                tween(1000, easing = FastOutSlowInEasing),
                RepeatMode.Reverse
            ),
            label = "scale"
        )
        // graphicsLayer scales only the drawing, not the measured size, so the pulse never pushes
        // the buttons below it.
        PrimaryButton(
            text = stringResource(R.string.while_using_app),
            modifier = Modifier.graphicsLayer(scaleX = pulseScale, scaleY = pulseScale),
            onClick = onContinue
        )
        // These two buttons only show text; onContinue is passed only to the primary button above.
        PermissionOptionButton(stringResource(R.string.only_this_time))
        PermissionOptionButton(stringResource(R.string.don_t_allow))
    }
}

@Composable
fun PermissionOptionRow(@DrawableRes iconRes: Int, @StringRes text: Int) {
    // Places the icon above its label, and the column wraps to the width of the wider of the two.
    Column(modifier = Modifier.wrapContentSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier)
        Text(
            text = stringResource(text),
            modifier = Modifier.padding(top = 8.dp),
            color = AppColors.TextPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold)
        )
    }
}

@Composable
fun AccuracyOptions(modifier: Modifier) {
    // spacedBy with CenterHorizontally puts the two options 20dp apart and centers the pair in the
    // full width.
    Row(
        modifier = modifier.fillMaxWidth(1f),
        horizontalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterHorizontally)
    ) {
        PermissionOptionRow(iconRes = R.drawable.precise_location_24px, text = R.string.precise)
        PermissionOptionRow(iconRes = R.drawable.ic_location_approximate, text = R.string.approximate)
    }
}

@Composable
fun PermissionOptionButton(text: String) {
    // Padding is applied before background, so the grey fill is inset 36dp on each side. Its 4dp
    // top padding adds to the parent's 8dp spacing, giving a 12dp visible gap.
    Box(
        modifier = Modifier.fillMaxWidth(1f)
            .padding(start = 36.dp, top = 4.dp, end = 36.dp)
            .background(Color(0xFF767680).copy(alpha = 0.12f), MaterialTheme.shapes.small)
    ) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center).padding(16.dp),
            color = AppColors.DialogText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

@Composable
fun LocationPinIcon(modifier: Modifier) {
    // A null contentDescription marks the pin as decorative, so accessibility services skip it.
    Image(painter = painterResource(R.drawable.ic_location_access_pin),
        contentDescription = null,
        modifier = modifier)
}

@Composable
fun PrivacyPolicyText(onPrivacyClick: () -> Unit) {
    val context = LocalContext.current
    // getText, unlike getString, keeps the resource's styling spans. This is what lets the
    // annotation tags below be found.
    val policyText = remember { context.getText(R.string.find_me_policy_desc) }
    // Keyed on policyText, so the string and the click lambda inside it are built once and reused
    // across recompositions.
    val policyAnnotated = remember(policyText) {
        buildAnnotatedString {
            // The plain text is appended first, so character offsets taken from the Spanned match
            // positions in the annotated string one to one.
            append(policyText.toString())
            // If the resource has no markup, getText returns a plain String, not a Spanned. The
            // text is then shown with no link at all.
            if (policyText is Spanned) {
                for (annotation in policyText.getSpans(0, policyText.length, Annotation::class.java)) {
                    val start = policyText.getSpanStart(annotation)
                    val end = policyText.getSpanEnd(annotation)
                    // Only annotations whose value is "policy" become links; any others are
                    // ignored. For example, a "policy" annotation spanning offsets 20–34 makes
                    // just those 14 characters clickable and underlined.
                    if (annotation.value == "policy") {
                        // The Clickable link calls onPrivacyClick instead of opening a URL, so the
                        // caller decides what happens on click.
                        addLink(
                            LinkAnnotation.Clickable(
                                "policy",
                                TextLinkStyles(
                                    SpanStyle(color = AppColors.TextSecondary, textDecoration = TextDecoration.Underline)
                                )
                            ) { onPrivacyClick() },
                            start,
                            end
                        )
                    }
                }
            }
        }
    }
    // The color here applies to the whole text, but the link's TextLinkStyles overrides it on the
    // linked range.
    Text(text = policyAnnotated,
        modifier = Modifier.padding(24.dp),
        color = AppColors.TextSecondary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold))
}

@Composable
fun ContentCard(modifier: Modifier) {
    // shadow and background use the same top-rounded shape, so the 100dp shadow follows the card's
    // rounded top corners.
    Box(
        modifier = modifier
            .shadow(100.dp, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(AppColors.DialogBackground, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
    ) {
        Box(modifier = Modifier)
    }
}

@Composable
fun MapUsageDescription() {
    Text(
        text = stringResource(R.string.used_to_show_your_position_and_places_on_the_map),
        modifier = Modifier.fillMaxWidth(1f).padding(horizontal = 20.dp),
        color = AppColors.TextPrimary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.labelLarge
    )
}

@Composable
fun AllowLocationAccessText() {
    Text(
        text = stringResource(R.string.allow_location_access),
        modifier = Modifier.fillMaxWidth(1f).padding(horizontal = 20.dp),
        color = AppColors.TextPrimary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold)
    )
}

@Composable
fun LocationExplanationText(modifier: Modifier) {
    // The caller's constraint modifier comes first and the 40dp padding after it, so the text is
    // inset inside the constrained box.
    Text(
        text = stringResource(R.string.allow_family_locator_to_use_your_location),
        modifier = modifier.padding(horizontal = 40.dp),
        color = AppColors.DialogText,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.SemiBold)
    )
}
