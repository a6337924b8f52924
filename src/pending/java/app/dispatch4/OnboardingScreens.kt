/*
 * Builds the onboarding intro screen in Jetpack Compose, along with the small cards it shows.
 * showContinueButton stacks four parts: an illustration that takes all leftover height, a bold
 * headline, a hint line and a continue button that passes its click to onContinue. The
 * illustration is held to left-to-right layout, with the school card pinned top-start and the
 * moving card bottom-end. ViewUtils.isTablet is read on each composition to shrink the headline
 * and to hide the preview badge entirely. The distance card picks kilometres or miles from the
 * device locale's country, then expands in and fades in when selected.
 */
package app.dispatch4

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.utils.ViewUtils

import components.ContinueButton
import labels.formatLabel
import theme.SurfaceLight
import theme.TextPrimary
import theme.TextSecondary

/**
 * After joining — hint about what insights look like.
 */
@Composable
fun showJoinHint(
) {
    // Without fillMaxWidth this Text is only as wide as its content, so TextAlign.Center centres
    // wrapped lines inside that width while the parent Column places the Text at its start edge.
    Text(
        stringResource(R.string.once_they_join_you_ll_always_know_how_their_day_goes),
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
        color = TextSecondary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyLarge,
    )
}

/**
 * Small "PREVIEW" badge with a green dot; not shown when [ViewUtils.isTablet] is true.
 */
@Composable
fun showPreviewCard(
    modifier: Modifier,
) {
    // Returning before remember means tablets emit nothing and never build the gradient; the
    // caller's modifier is then ignored.
    if (ViewUtils.isTablet(LocalContext.current)) return
    // remember has no keys, so the brush is built once and reused for as long as this call stays
    // in composition.
    val dotGradient = remember {
        Brush.linearGradient(
            colors = listOf(Color(0xFF22C55E), Color(0xFF4ADE80)))
    }
    // Shadow and background share CircleShape so they form one pill; padding comes after the
    // background, so the 12 by 8 dp inset sits inside the pill.
    Row(
        modifier = modifier
            .shadow(4.dp, CircleShape)
            .background(SurfaceLight, CircleShape)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = Modifier.size(10.dp).background(dotGradient, CircleShape))
        Spacer(Modifier.width(4.dp))
        // Kotlin's uppercase() uses invariant rules, not the device locale, so the label's casing
        // does not change with the user's language.
        Text(
            stringResource(R.string.preview).uppercase(),
            modifier = Modifier,
            color = Color(0xFF334155),
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/**
 * Full-screen intro page: illustration, headline, hint and a continue button.
 */
@Composable
fun showContinueButton(
    onContinue: () -> Unit,
) {
    Box(modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.surface),
    ) {
        // The Column measures its unweighted children first, and the illustration's weight(1f)
        // then gets whatever height remains, so on a short screen the illustration shrinks instead
        // of pushing the button off screen; navigationBarsPadding keeps the button clear of the
        // system bar.
        Column(modifier = Modifier
            .fillMaxSize()
            .align(Alignment.BottomCenter)
            .navigationBarsPadding(),
        ) {
            // Preview of what insights look like (illustrative, mock data)
            showLtrContent(modifier = Modifier.statusBarsPadding().weight(1f).fillMaxWidth())
            showGlanceText()
            showJoinHint()
            // The 50 dp bottom padding is added on top of the navigation bar inset, and a tap
            // calls onContinue directly.
            ContinueButton(text = stringResource(R.string.btn_text_continue),
                onClick = onContinue,
                modifier = Modifier.padding(bottom = 50.dp),
            )
        }
    }
}

@Composable
fun showGlanceText(
) {
    // The tablet check runs on every composition and selects 29 sp on tablets and 31 sp otherwise.
    val fontSize = if (ViewUtils.isTablet(LocalContext.current)) 29.sp else 31.sp
    // copy keeps the rest of headlineMedium and overrides only its size and weight.
    Text(
        stringResource(R.string.see_their_day_at_a_glance),
        modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 10.dp, end = 20.dp),
        color = TextPrimary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineMedium
            .copy(fontSize = fontSize, fontWeight = FontWeight.Bold),
    )
}

@Composable
fun showSchoolCard(
    modifier: Modifier
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painter = painterResource(R.drawable.ic_result_preview_school),
            contentDescription = "finish",
        )
        Spacer(Modifier.height(4.dp))
        // Background is applied before padding, so the text sits 8 dp inside the rounded chip.
        Text(text = stringResource(R.string.school_8_30_am),
            modifier = Modifier.background(SurfaceLight, RoundedCornerShape(6.dp)).padding(8.dp),
            color = Color(0xFF334155),
            style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}

/**
 * Distance card (kilometres, or miles in US, LR and MM) that expands in when [isSelected].
 */
@Composable
fun showDistanceCard(
    modifier: Modifier,
    kind: Int,
    fromName: String,
    toName: String,
    iconRes: Int,
    distance: Int,
    rotation: Float,
    rank: Int,
    isSelected: Boolean,
) {
    val context = LocalContext.current

    // Only the first locale in the user's preference list is checked, and it is upper-cased so the
    // comparison ignores case.
    val country = context.resources.configuration.locales[0].country.uppercase()
    // A country of "US", "LR" or "MM" selects the miles string and any other selects kilometres.
    // The number is not converted, so a distance of 12 shows as 12 in either unit.
    val dist = if (country != "US" && country != "LR" && country != "MM") {
        stringResource(R.string.km, distance.toString())
    } else {
        stringResource(R.string.mi, distance.toString())
    }
    // Both place names go through formatLabel and are joined with " - ".
    val route =
        "${formatLabel(context, fromName)} - ${formatLabel(context, toName)}"

    val cardGradient = remember {
        Brush.linearGradient(listOf(Color(0xCCFFFFFF), Color(0x4DD3D9E2)))
    }
    val borderGradient = remember {
        Brush.linearGradient(listOf(Color(0xFCCFE3E9), Color(0xFCD3E2E8)))
    }

    val strokeWidth = 2.dp

    // The alpha animates over 1000 ms toward 1 when selected and toward 0 otherwise, so a change
    // midway reverses from the current value.
    val alpha = animateFloatAsState(if (isSelected) 1f else 0f,
        animationSpec = tween(1000))

    // AnimatedVisibility gets only an enter transition, so expanding from the top and the alpha
    // fade run together. Rotation is added only when it is nonzero. IntrinsicSize.Min lets the
    // Row's fillMaxHeight stretch to its tallest child. The alpha is read inside the graphicsLayer
    // lambda, so each animation frame redraws without recomposing.
    AnimatedVisibility(
        visible = isSelected,
        modifier = modifier.let {
            if (rotation != 0f) it.graphicsLayer(rotationZ = rotation)
            else it
        }.height(IntrinsicSize.Min).graphicsLayer { this.alpha = alpha.value },
        enter = expandVertically(expandFrom = Alignment.Top),
        content = {
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .border(strokeWidth, borderGradient, RoundedCornerShape(24.dp))
                    .background(cardGradient, RoundedCornerShape(24.dp))
                    .padding(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Icon
                Image(
                    painterResource(iconRes), contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
                Spacer(Modifier.width(8.dp))
                // Text + route
                Column(modifier = Modifier.weight(1f)) {
                    // Each line stays on one row and ends in an ellipsis when too long. Because
                    // the Column is weighted, a long route is cut short rather than widening the
                    // card.
                    Text(text = dist,
                        maxLines = 1, overflow = TextOverflow.Ellipsis
                    )
                    Text(text = route,
                        maxLines = 1, overflow = TextOverflow.Ellipsis
                    )
                }
            }
        })
}

/**
 * Illustration content, always laid out left to right.
 */
@Composable
fun showLtrContent(
    modifier: Modifier,
) {
    // Forcing Ltr keeps TopStart on the left and BottomEnd on the right even when the device uses
    // a right-to-left language.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Box(modifier = modifier) {
            // The two cards sit in opposite corners of the same Box, so how far apart they are
            // depends on the height the weighted illustration receives.
            showSchoolCard(modifier = Modifier.align(Alignment.TopStart))
            showMovingCard(modifier = Modifier.align(Alignment.BottomEnd))
        }
    }
}

@Composable
fun showMovingCard(
    modifier: Modifier,
) {
    // Laid out like showSchoolCard, except the label is a fully rounded pill with a solid accent
    // background.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painter = painterResource(R.drawable.swipe_up_cue),
            contentDescription = "finish",
        )
        Spacer(Modifier.height(4.dp))
        Text(text = stringResource(R.string.sarah_is_moving),
            modifier = Modifier
                .background(Color(0xFFED6E57), CircleShape).padding(8.dp),
            color = SurfaceLight,
            style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}
