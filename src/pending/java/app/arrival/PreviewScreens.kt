/*
 * Builds the pieces of a preview-and-continue screen in Compose: a rotatable trip card, small
 * labelled badges and a headline with a supporting message. showContinueScreen stacks a
 * left-to-right preview area, the headline, the message and a continue button in one full-screen
 * column, and forwards the button's click to its caller. The functions share no state; each reads
 * the Context or theme values it needs and keeps any gradient brushes in remember. Two of them,
 * showPreviewCard and showDayAtGlance, change their output when Logger2.isSmallScreen reports a
 * small screen.
 */
package app.arrival

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.utils.Logger2
import components.PrimaryButton
import theme.LightColor
import theme.SubtitleColor
import theme.TitleColor
import util.formatTime

object PreviewScreens {

    @Composable
    fun showTripCard(
        modifier: Modifier,
        iconRes: Int,
        startTime: String,
        endTime: String,
        labelRes: Int,
        distance: Int,
        rotation: Float,
        avatarRes: Int,
        visible: Boolean,
    ) {
        // The Context is used both for the locale lookup below and for formatTime.
        val context = LocalContext.current
        // Only the first configured locale counts, and its country code is uppercased so the
        // comparisons below match a lowercase value such as "us".
        val country = context.resources.configuration.locales.get(0).country.uppercase()
        // Countries that measure distance in miles
        val distanceText = if (country != "US" && country != "LR" && country != "MM") {
            // For example, country "DE" takes this branch and country "US" takes the other one;
            // both branches format the same integer.
            stringResource(R.string.km, distance.toString())
        } else {
            stringResource(R.string.mi, distance.toString())
        }
        // Produces "<start> - <end>", with each side passed through formatTime separately.
        val timeRange = formatTime(context, startTime) + " - " + formatTime(context, endTime)
        // remember has no keys, so the brush is built on first composition and reused on every
        // recomposition of this call.
        val cardBrush = remember {
            Brush.linearGradient(
                listOf(
                    Color(3439329279),
                    Color(1305729506),
                )
            )
        }
        val highlightBrush = remember {
            Brush.linearGradient(
                listOf(
                    Color(4241482729),
                    Color(4241744616),
                )
            )
        }
        // Moves from 0 to 1 over 1000 ms when visible turns true, and back to 0 when it turns
        // false, alongside AnimatedVisibility's vertical expand.
        val fadeState = animateFloatAsState(
            targetValue = if (visible) 1f else 0f,
            animationSpec = tween(durationMillis = 1000)
        )
        // Rotation is only added when it is nonzero; at 0f the caller's modifier is used
        // unchanged.
        var cardModifier = modifier
        if (rotation != 0f) {
            cardModifier = modifier.graphicsLayer(rotationZ = rotation)
        }
        // The alpha is read inside the graphicsLayer lambda, so each fade frame is applied when
        // drawing rather than by recomposing this function.
        AnimatedVisibility(
            visible = visible,
            modifier = androidx.compose.foundation.layout.b_2.e(cardModifier)
                .graphicsLayer { alpha = fadeState.value },
            enter = expandVertically(expandFrom = Alignment.CenterVertically),
        ) {
            // The arguments are positional, so their order must match TripCardContent's parameter
            // order.
            TripCardContent(
                highlightBrush,
                2.dp,
                cardBrush,
                avatarRes,
                iconRes,
                timeRange,
                distanceText,
                context,
                labelRes,
            )
        }
    }

    /**
     * Shows an image above a filled label, with both aligned to the right edge of the column.
     */
    @Composable
    fun showMemberMoving(modifier: Modifier) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.End
        ) {
            Image(
                painter = painterResource(R.drawable.ic_fm_moving_mini),
                contentDescription = "finish",
            )
            Spacer(modifier = Modifier.height(4.dp))
            // padding comes after background, so the 8 dp of space sits inside the coloured shape.
            Text(
                text = stringResource(R.string.sarah_is_moving),
                modifier = Modifier
                    .background(
                        color = Color(4293750359),
                        shape = e2.f_2.a()
                    )
                    .padding(8.dp),
                color = LightColor,
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold),
            )
        }
    }

    /**
     * Uses the same layout as showMemberMoving but with a light fill, 6 dp rounded corners and a
     * dark text colour.
     */
    @Composable
    fun showSchoolCard(modifier: Modifier) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.End
        ) {
            Image(
                painter = painterResource(R.drawable.ic_result_preview_school),
                contentDescription = "finish",
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.school_8_30_am),
                modifier = Modifier
                    .background(
                        color = LightColor,
                        shape = RoundedCornerShape(6.dp)
                    )
                    .padding(8.dp),
                color = Color(4281549141),
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold),
            )
        }
    }

    @Composable
    fun showPreviewCard(modifier: Modifier) {
        val context = LocalContext.current
        // On a small screen the function returns before emitting anything, so the badge takes up
        // no space at all.
        if (Logger2.isSmallScreen(context)) {
            return
        }
        val brush = remember {
            Brush.linearGradient(
                listOf(
                    Color(4280468830),
                    Color(4283096704),
                )
            )
        }
        // The shadow and the background use the same shape, so the shadow's outline matches the
        // filled area. The padding comes last, so it falls inside both.
        Row(
            modifier = modifier
                .shadow(
                    elevation = 4.dp,
                    shape = e2.f_2.a(),
                )
                .background(
                    color = LightColor,
                    shape = e2.f_2.a()
                )
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // Draws a 10 dp circular dot filled with the remembered gradient.
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .background(brush, CircleShape)
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The resource string is uppercased after it is looked up.
            Text(
                text = stringResource(R.string.preview).uppercase(),
                modifier = Modifier,
                color = Color(4281549141),
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }

    @Composable
    fun showDayAtGlance() {
        val context = LocalContext.current

        // The headline uses 29 sp on small screens and 31 sp everywhere else.
        val domyColWeight = if (Logger2.isSmallScreen(context)) {
            29.sp
        } else {
            31.sp
        }

        Text(
            text = stringResource(R.string.see_their_day_at_a_glance),
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(start = 20.dp, top = 10.dp, end = 20.dp),
            color = TitleColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium.copy(
                fontSize = domyColWeight,
                fontWeight = FontWeight.Bold
            ),
        )
    }

    @Composable
    fun showJoinMessage() {
        // Centred body text with 20 dp of horizontal padding and 16 dp of vertical padding.
        Text(
            text = stringResource(R.string.once_they_join_you_ll_always_know_how_their_day_goes),
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
            color = SubtitleColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    @Composable
    fun showLtrContent(modifier: Modifier)
    {
        // Forces a left-to-right layout direction for the whole preview subtree, so it keeps the
        // same arrangement even when the app runs in a right-to-left locale.
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Ltr
        ) {
            showPreviewCardContent(
                modifier = modifier,
            )
        }
    }

    @Composable
    fun showContinueScreen(onClick: () -> Unit) {
        // A full-size surface-coloured box acts as the background that the column is placed on.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface),
            contentAlignment = Alignment.TopCenter
        ) {
            Column(
                modifier = a2.e_2.g(Modifier.fillMaxSize().align(Alignment.BottomEnd)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // weight(1f) gives the preview area whatever height is left once the headline, the
                // message and the button have been measured.
                showLtrContent(
                    modifier = a2.e_2.i(Modifier)
                        .weight(1f)
                        .fillMaxWidth(1f)
                )
                showDayAtGlance()
                showJoinMessage()
                // The 50 dp of bottom padding keeps the button clear of the screen's bottom edge.
                PrimaryButton(
                    modifier = Modifier.padding(bottom = 50.dp),
                    buttonText = stringResource(R.string.btn_text_continue),
                    onClick = onClick,
                )
            }
        }
    }
}
