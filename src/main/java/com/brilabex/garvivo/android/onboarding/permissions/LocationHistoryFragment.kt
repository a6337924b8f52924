/*
 * Builds an onboarding screen that previews the location-history feature. A header image,
 * headline, explanatory text and continue button are shown, with four sample timeline cards
 * floating above them. onCreateView wraps ComposeLocationHistory in a ComposeView and supplies the
 * continue action. ComposeLocationHistory lays the screen out in a Box and calls drawTimelineEntry
 * once per card, giving each card its own alignment and padding. The sample times and texts are
 * fixed in code, and nothing is kept between compositions.
 */
package com.brilabex.garvivo.android.onboarding.permissions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.brilabex.garvivo.android.R
import components.FwButton
import util.toAnnotatedString
import theme.AccentColor
import util.formatTime

class LocationHistoryFragment : Fragment() {

    /**
     * Box children draw in declaration order: the image is at the bottom, the text column sits
     * above it, and the four cards, declared last, are on top. The styled strings use
     * context.getText rather than stringResource because getText returns a CharSequence that keeps
     * the resource's markup spans. That CharSequence is passed to toAnnotatedString together with
     * AccentColor.
     */
    @Composable
    fun ComposeLocationHistory(onContinue: () -> Unit) {
        val context = LocalContext.current
        Box(
            modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface)
        ) {
            // The image is a direct Box child outside the column's systemBarsPadding, so it can
            // extend under the status bar at the top.
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter),
                painter = painterResource(id = R.drawable.location_history),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .systemBarsPadding()
            ) {
                // This is the only weighted child, so it takes all the spare height and pushes the
                // headline, body and button to the bottom.
                Spacer(modifier = Modifier.weight(1f))

                Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = stringResource(id = R.string.track_their_day),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
                    textAlign = TextAlign.Center
                )

                // The grey passed as color is only the base colour: any colour span inside the
                // annotated string overrides it for the characters that span covers.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 16.dp),
                    text = toAnnotatedString(
                        context.getText(R.string.location_history_is_available_for),
                        AccentColor
                    ),
                    color = Color(0xFF757575),
                    style = MaterialTheme.typography.bodyLarge.copy(fontSize = 12.sp),
                    textAlign = TextAlign.Center
                )

                FwButton(
                    modifier = Modifier.padding(
                        bottom = 50.dp
                    ),
                    title = stringResource(id = R.string.btn_text_continue),
                    onClick = onContinue
                )
            }

            // timeline demo

            drawTimelineEntry(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterStart)
                    .padding(start = 36.dp),
                time = formatTime(context, "15:42"),
                description = toAnnotatedString(context.getText(R.string.left_home_bold), AccentColor)
            )

            // Each card is placed only by Box alignment plus padding offsets and is never measured
            // against the others. On short screens the cards can therefore overlap the text or
            // each other. Here, TopStart with top 250 dp puts the card's top edge 250 dp below the
            // Box's top.
            drawTimelineEntry(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.TopStart)
                    .padding(start = 36.dp, top = 250.dp),
                time = formatTime(context, "15:57"),
                description = toAnnotatedString(context.getText(R.string.stopped_at_pharmacy), AccentColor)
            )

            // TopEnd and end padding depend on layout direction, so in a right-to-left locale this
            // card moves to the left side and the Start-aligned cards move to the right.
            drawTimelineEntry(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.TopEnd)
                    .padding(top = 120.dp, end = 36.dp),
                time = formatTime(context, "16:11"),
                description = toAnnotatedString(context.getText(R.string.came_to_hotel), AccentColor)
            )

            // Center alignment centres the whole padded size. The 170 dp top padding therefore
            // moves the visible card 85 dp below the Box's centre, half of the padding.
            drawTimelineEntry(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Center)
                    .padding(top = 170.dp),
                time = formatTime(context, "18:50"),
                description = toAnnotatedString(context.getText(R.string.returned_to_home), AccentColor)
            )
        }
    }

    /**
     * Draws one card. The caller's modifier comes first, so its padding acts as a margin outside
     * the shadow and fill. Next comes the shadow, which also clips to the medium shape because its
     * elevation is above zero. Then comes the translucent fill, and last the 12 dp inner padding
     * around the time and description.
     */
    @Composable
    fun drawTimelineEntry(
        modifier: Modifier,
        time: String,
        description: AnnotatedString
    ) {
        Column(
            modifier = modifier
                .shadow(12.dp, MaterialTheme.shapes.medium)
                .background(
                    MaterialTheme.colorScheme.surface.copy(alpha = 0.9f),
                    MaterialTheme.shapes.medium
                )
                .padding(12.dp)
        ) {
            Text(
                text = time,
                color = Color(0xFF757575),
                style = MaterialTheme.typography.labelLarge
            )

            // AccentColor is only the base colour here as well; colour spans inside the
            // description override it.
            Text(
                text = description,
                modifier = Modifier.wrapContentWidth(),
                color = AccentColor,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new ComposeView, and so a new composition, is created each time the fragment builds
        // its view, and the strategy disposes it with the view tree's lifecycle.
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Continue goes to the flow's next step (ActionDispatcher kind 0).
                ComposeLocationHistory(onContinue =
                {
                    app.dispatch4.ActionDispatcher(this@LocationHistoryFragment, 0).invoke()
                })
            }
        }
    }

    /** The lowered entry of the screen: [onContinue] is what its button does. */
    fun LocationHistoryScreen(onContinue: () -> Unit, composer: Any?, changed: Int) = ComposeLocationHistory(onContinue)
}
