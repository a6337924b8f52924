/*
 * Draws the welcome screen as Compose UI and turns each user action into a single effect value
 * passed to the caller's onEvent callback. The screen keeps no state of its own beyond remembered
 * values: the caller decides whether the join-group entry appears. PrivacyTermsText reads a string
 * resource with its annotation spans intact and turns the spans marked "policy" and "terms" into
 * clickable links. Those links call back into WelcomeContent, which forwards them as effects the
 * same way the buttons do.
 */
package com.brilabex.garvivo.android.onboarding.permissions.welcome

import android.text.Annotation
import android.text.Spanned
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.onboarding.permissions.welcome.WelcomeViewModel.WelcomeEffect
import components.PrimaryButton
import components.SecondaryButton
import app.theme.AppColors
import theme.LocalColors

@Composable
fun WelcomeContent(
    showJoinGroupButton: Boolean,
    onEvent: (WelcomeEffect) -> Unit,
) {
    // Box stacks its children in order, so the full-screen illustration drawn first sits behind
    // the column of content drawn after it.
    Box(modifier = Modifier.fillMaxSize()
        .background(color = MaterialTheme.colorScheme.surface)
    ) {

        // A null contentDescription marks the image as decorative for accessibility services, and
        // Crop fills the screen while keeping the aspect ratio and trimming overflow.
        Image(
            painterResource(id = R.drawable.ic_onboarding_illustration),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        Column(modifier = Modifier.fillMaxSize()) {
            // The composition loads asynchronously from the app's assets, so it is null on the
            // first frames and the animation shows nothing until it is ready.
            val composition by rememberLottieComposition(spec = LottieCompositionSpec.Asset("onboarding.json"))
            // Int.MAX_VALUE iterations keeps the animation repeating for as long as the screen is
            // shown.
            val progress by animateLottieCompositionAsState(
                composition,
                isPlaying = true,
                iterations = Int.MAX_VALUE,
            )

            // Progress is passed as a lambda so each frame's state read happens at draw time
            // rather than recomposing the column; weight(1f) gives the animation whatever height
            // the text and buttons leave over.
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier.fillMaxWidth().weight(1f).padding(top = 48.dp)
            )

            Text(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                text = stringResource(R.string.your_privacy_our_concern),
                style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.W800),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center)

            // Both link taps are wrapped into effects here, so PrivacyTermsText itself knows
            // nothing about the view model.
            PrivacyTermsText(R.string.your_privacy_our_concern_desc, { onEvent(PrivacyPolicy) }, { onEvent(TermsAction) })

            PrimaryButton(
                text = stringResource(R.string.btn_text_continue),
                onClick = { onEvent(Continue) }
            )

            SecondaryButton(modifier = Modifier.padding(top = 16.dp),
                text = stringResource(R.string.i_have_account),
                onClick = { onEvent(OpenOldLogin) }
            )

            // Without the join-group entry, a fixed 52dp spacer keeps a gap below the secondary
            // button instead of letting it sit on the bottom edge.
            if (showJoinGroupButton)
                JoinGroupButton { onEvent(OpenJoinCircle) }
            else
                Spacer(modifier = Modifier.height(52.dp))
        }
    }
}

@Composable
fun PrivacyTermsText(privacyTextId: Int, onPrivacyClick: () -> Unit, onTermsClick: () -> Unit) {
    val context = LocalContext.current
    // getText, unlike getString, returns a CharSequence that keeps the resource's markup spans,
    // which the link building below depends on; the value is computed once and the id is not a
    // remember key.
    val privacyText = remember { context.getText(privacyTextId) }
    // The links' listeners capture the onPrivacyClick and onTermsClick values present when this
    // text was built.
    val text = remember(privacyText) {
        buildAnnotatedString {
            // The text is appended as plain characters, so span offsets from the original still
            // match: an annotation covering "Privacy Policy" at 9..23 makes a link over 9..23.
            append(privacyText.toString())
            // A string with no markup is not Spanned and yields plain text with no links.
            if (privacyText is Spanned) {
                val annotations = privacyText.getSpans(0, privacyText.length, Annotation::class.java)
                for (annotation in annotations) {
                    val start = privacyText.getSpanStart(annotation)
                    val end = privacyText.getSpanEnd(annotation)

                    // Only annotation values "policy" and "terms" become links; any other value is
                    // ignored and its range stays plain text.
                    when (annotation.value) {
                        "policy" -> {
                            addLink(
                                LinkAnnotation.Clickable(
                                    tag = "policy",
                                    styles = TextLinkStyles(
                                        style = SpanStyle(
                                            color = AppColors.Swatch20,
                                            textDecoration = TextDecoration.Underline
                                        )
                                    ),
                                    linkInteractionListener = {
                                        onPrivacyClick()
                                    }
                                ),
                                start,
                                end
                            )
                        }
                        "terms" -> {
                            addLink(
                                LinkAnnotation.Clickable(
                                    tag = "terms",
                                    styles = TextLinkStyles(
                                        style = SpanStyle(
                                            color = AppColors.Swatch20,
                                            textDecoration = TextDecoration.Underline
                                        )
                                    ),
                                    linkInteractionListener = {
                                        onTermsClick()
                                    }
                                ),
                                start,
                                end
                            )
                        }
                    }
                }
            }
        }
    }

    // The links inside the annotated string handle their own taps, so this Text needs no clickable
    // modifier.
    Text(
        modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 16.dp, bottom = 24.dp),
        text = text,
        style = MaterialTheme.typography.labelMedium,
        color = LocalColors.current.text,
        textAlign = TextAlign.Center
    )
}

/**
 * Renders the join-group entry as centred, tappable text rather than a full button.
 */
@Composable
private fun JoinGroupButton(onClick: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, top = 16.dp, bottom = 60.dp),
        contentAlignment = Alignment.Center
    ) {
        // clickable sits after wrapContentSize, so only the text's own bounds react to taps, not
        // the full-width padded row around it.
        Text(
            text = stringResource(R.string.map_joinGroup),
            modifier = Modifier.wrapContentSize().clickable { onClick() },
            color = AppColors.Swatch05,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleSmall
        )
    }
}
