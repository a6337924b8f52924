/*
 * Builds the welcome onboarding screen in Compose: a full-screen cropped background image beneath
 * a column holding a looping Lottie animation, a headline, a paragraph with inline privacy and
 * terms links, and the action buttons. Every user action becomes a WelcomeViewModel.Event passed
 * to the single onEvent callback, so these composables keep no state beyond remembered text and
 * animation progress. PrivacyTermsText reads a string resource with its span markup kept and turns
 * its annotation spans into clickable links. TermsAndPrivacyText only renames parameters and
 * forwards to it.
 */
package com.brilabex.garvivo.android.onboarding.permissions.welcome

import androidx.annotation.StringRes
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
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.brilabex.garvivo.android.R
import components.PrimaryButton as AppPrimaryButton
import components.SecondaryButton as AppTextButton
import theme.JoinGroupTextColor
import theme.LinkTextColor
import theme.LocalAppColors

/**
 * Only the text is clickable, not the full-width box around it, so taps on the padding do nothing.
 */
@Composable
private fun JoinGroupButton(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 60.dp),
        contentAlignment = Alignment.Center
    ) {
        // wrapContentSize comes before clickable so the tap target is limited to the measured text
        // bounds.
        Text(
            modifier = Modifier
                .wrapContentSize()
                .clickable(onClick = onClick),
            text = stringResource(R.string.map_joinGroup),
            color = JoinGroupTextColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleSmall
        )
    }
}

@Composable
internal fun WelcomeContent(
    showJoinButton: Boolean,
    onEvent: (WelcomeViewModel.Event) -> Unit
) {
    // The surface colour sits under the background image and shows only where the drawable is
    // transparent.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
    ) {
        // A null contentDescription marks the image as decorative for accessibility services, and
        // Crop scales it to cover the whole box, clipping any overflow.
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(R.drawable.ic_img_onb_bg),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
        Column(modifier = Modifier.fillMaxSize()) {
            // The composition is parsed from the app's assets folder; its value stays null until
            // loading finishes, and the animation draws nothing meanwhile.
            val composition by rememberLottieComposition(
                LottieCompositionSpec.Asset("onboarding_anim.json")
            )
            // IterateForever keeps progress cycling from 0 to 1 for as long as this stays in
            // composition.
            val progress by animateLottieCompositionAsState(
                composition,
                iterations = LottieConstants.IterateForever
            )

            // weight(1f) gives the animation whatever height is left after the other children are
            // measured, so on short screens it shrinks instead of pushing the buttons off screen.
            LottieAnimation(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(top = 48.dp),
                composition = composition,
                progress = progress
            )

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                text = stringResource(R.string.your_privacy_our_concern),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall.copy(
                    fontWeight = FontWeight.ExtraBold
                )
            )

            // Arguments are positional: the first lambda handles privacy taps and the second
            // handles terms taps.
            PrivacyTermsText(
                R.string.your_privacy_our_concern_desc,
                { onEvent(WelcomeViewModel.Event.OpenPrivacyPolicyLink) },
                { onEvent(WelcomeViewModel.Event.OpenTermsAndConditionsLink) }
            )

            // Continue sends Event.Close, which the view model turns into Effect.Close.
            AppPrimaryButton(text =  stringResource(R.string.btn_text_continue), onClick = { onEvent(WelcomeViewModel.Event.Close) })

            AppTextButton(
                modifier = Modifier.padding(top = 16.dp),
                text = stringResource(R.string.i_have_account),
                onClick = { onEvent(WelcomeViewModel.Event.HaveAccount) }
            )

            // When the join link is hidden, a 52dp spacer keeps space at the bottom of the column.
            if (showJoinButton) {
                JoinGroupButton(onClick = { onEvent(WelcomeViewModel.Event.JoinCircle) })
            } else {
                Spacer(modifier = Modifier.height(52.dp))
            }
        }
    }
}

@Composable
internal fun PrivacyTermsText(
    @StringRes stringResource: Int,
    onPrivacyClick: () -> Unit,
    onTermsClick: () -> Unit
) {
    val context = LocalContext.current
    // context.getText keeps styled spans such as Annotation, which stringResource would drop
    // because it returns a plain String. The call is remembered without a key, so the resource is
    // read only once for this call site.
    val fullText = remember { context.getText(stringResource) }
    // Turns the "policy" and "terms" <annotation> spans of the resource text into clickable links
    val annotatedText = remember(fullText) {
        buildAnnotatedString {
            // The plain text is appended first so that offsets taken from the Spanned line up
            // one-to-one with offsets in the annotated string.
            append(fullText.toString())

            // A resource without markup may come back as a plain String. In that case no links are
            // added and the text renders unchanged.
            if (fullText is android.text.Spanned) {
                // Collects every Annotation span over the whole text; other span types, such as
                // bold, are ignored and their styling is lost.
                val spans = fullText.getSpans(0, fullText.length, android.text.Annotation::class.java)
                spans.forEach { annotation ->
                    val start = fullText.getSpanStart(annotation)
                    val end = fullText.getSpanEnd(annotation)
                    val annotationValue = annotation.value

                    // Only the annotation value is checked, not its key, and values other than
                    // "policy" or "terms" stay plain text. Example: in "See our Privacy Policy",
                    // an annotation whose value is "policy" and which covers "Privacy Policy"
                    // spans 8 to 22, so those 14 characters become the privacy link.
                    when (annotationValue) {
                        "policy" -> {
                            // The link is underlined and drawn in LinkTextColor; tapping it runs
                            // onPrivacyClick, which was captured when the string was built.
                            addLink(
                                LinkAnnotation.Clickable(
                                    "policy",
                                    TextLinkStyles(
                                        style = SpanStyle(color = LinkTextColor, textDecoration = TextDecoration.Underline)
                                    )
                                ) {
                                    onPrivacyClick()
                                },
                                start,
                                end
                            )
                        }
                        "terms" -> {
                            addLink(
                                LinkAnnotation.Clickable(
                                    "terms",
                                    TextLinkStyles(
                                        style = SpanStyle(color = LinkTextColor, textDecoration = TextDecoration.Underline)
                                    )
                                ) {
                                    onTermsClick()
                                },
                                start,
                                end
                            )
                        }
                    }
                }
            }
        }
    }

    // Text with an AnnotatedString handles link taps itself, so no clickable modifier is needed
    // here.
    Text(
        modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 24.dp),
        text = annotatedText,
        color = LocalAppColors.current.textPrimary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.labelMedium
    )
}

/** The terms and privacy line under the names the stay-close welcome screen passes. */
@Composable
internal fun TermsAndPrivacyText(@StringRes termsAndPrivacyTextRes: Int, onTermsTapped: () -> Unit, onPrivacyTapped: () -> Unit) =
    PrivacyTermsText(termsAndPrivacyTextRes, onPrivacyClick = onPrivacyTapped, onTermsClick = onTermsTapped)
