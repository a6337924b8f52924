/*
 * Builds the welcome onboarding screen in Compose. A full-size Box stacks a map image, a second
 * image and two stat cards, then places a column of title, description, button, account links and
 * the terms line at the bottom. Nothing here acts on taps itself: each tap becomes a
 * WelcomeViewModel.Event passed to the onEvent callback. statCard draws one card with its icon on
 * either side, and accountLinks turns annotated parts of a string resource into clickable links
 * that call its two callbacks.
 */
package com.brilabex.garvivo.android.onboarding.permissions.welcome

import android.text.Annotation
import android.text.Spanned
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.facebook.appevents.f_2
import com.facebook.appevents.l_2
import com.brilabex.garvivo.android.R
import components.PrimaryButton
import format.formatClockTime
import palette.CardBorder
import palette.TextPrimary
import palette.TextSecondary
import spans.toAnnotatedString

/**
 * Welcome screen: map background with two floating stat cards, title, description,
 * "get started" button, account links and the terms / privacy line.
 */
@Composable
internal fun welcomeScreen(
    onEvent: (WelcomeViewModel.Event) -> Unit,
) {
    // The context is read once and used for the clock strings and the styled resource text in both
    // cards.
    val ctx = LocalContext.current
    // Children of a Box draw in order, so later children sit on top: the map first, then the
    // image, the cards and finally the text column.
    Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface)) {
        Image(
            painter = painterResource(id = R.drawable.welcome_map),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.None,
        )
        // The 150.dp end padding moves this top-centred image to the left of centre, and the top
        // padding moves it down.
        Image(
            painter = painterResource(id = R.drawable.welcome_image),
            contentDescription = null,
            modifier = Modifier.align(Alignment.TopCenter).padding(top = 150.dp, end = 150.dp),
            contentScale = ContentScale.None,
        )
        // Floating stat cards over the map.
        statCard(
            Modifier.align(Alignment.TopCenter).padding(start = 40.dp, top = 100.dp),
            formatClockTime(ctx, "03:42"),
            toAnnotatedString(ctx.getText(R.string.left_home_bold), TextPrimary),
            false,
            R.drawable.ic_welcome_home,
        )
        // Unlike the first card, iconAtStart is true here, so statCard puts this icon at TopStart.
        // The larger start and top padding places the card lower and further right.
        statCard(
            Modifier.align(Alignment.TopCenter).padding(start = 100.dp, top = 250.dp),
            formatClockTime(ctx, "04:11"),
            toAnnotatedString(ctx.getText(R.string.came_to_hotel), TextPrimary),
            true,
            R.drawable.ic_welcome_hotel,
        )
        // The column fills the whole Box, and the weighted Spacer above its content takes all
        // spare height. This pushes the title, button and links to the bottom of the screen.
        Column(modifier = Modifier.fillMaxSize()) {
            Spacer(modifier = Modifier.weight(1f))
            f_2.a(
                Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                stringResource(R.string.stay_close_welcome_title),
                MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
                MaterialTheme.colorScheme.onSurface,
                false,
                TextAlign.Center,
                2,
            )
            f_2.a(
                Modifier.fillMaxWidth().padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 24.dp),
                stringResource(R.string.stay_close_welcome_desc),
                MaterialTheme.typography.bodyLarge,
                TextSecondary,
                true,
                TextAlign.Center,
                2,
            )
            // "Get started" sends Close, the same callback route as every other action on this
            // screen.
            PrimaryButton(
                text = stringResource(R.string.get_started),
                onClick = { onEvent(WelcomeViewModel.Event.Close) },
            )
            // Two separate callbacks let accountLinks stay unaware of WelcomeViewModel. Each
            // callback is mapped to its own event here.
            accountLinks(onSignIn = { onEvent(WelcomeViewModel.Event.HaveAccount) }, onJoin = { onEvent(WelcomeViewModel.Event.JoinCircle) })
            // The terms and privacy taps are forwarded as two distinct events, so the handler can
            // open a different link for each.
            TermsAndPrivacyText(
                termsAndPrivacyTextRes = R.string.stay_close_welcome_privacy,
                onTermsTapped = { onEvent(WelcomeViewModel.Event.OpenTermsAndConditionsLink) },
                onPrivacyTapped = { onEvent(WelcomeViewModel.Event.OpenPrivacyPolicyLink) },
            )
            // A fixed 40.dp gap keeps the links off the bottom edge. The weighted Spacer above
            // absorbs the rest of the height.
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}

/**
 * iconAtStart picks which top corner of the Box holds the icon: false gives TopEnd and true gives
 * TopStart. The 50.dp top padding drops the icon below the card's top edge. The Column is drawn
 * after the icon, so the card covers the icon wherever they overlap.
 */
@Composable
fun statCard(
    modifier: Modifier,
    title: String,
    body: AnnotatedString,
    iconAtStart: Boolean,
    drawableRes: Int,
) {
    Box(modifier = modifier) {
        Image(
            painter = painterResource(id = drawableRes),
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize()
                .align(if (!iconAtStart) Alignment.TopEnd else Alignment.TopStart)
                .padding(top = 50.dp),
            contentScale = ContentScale.Fit,
        )
        // The shadow and the background use the same medium shape, so the shadow follows the
        // card's outline. The 12.dp padding is applied last, so it sits inside everything before
        // it.
        Column(
            modifier = l_2.g(
                Modifier
                    .shadow(elevation = 12.dp, shape = MaterialTheme.shapes.medium)
                    .background(Color(0xFFC1D4E0), MaterialTheme.shapes.medium),
                1.dp,
                CardBorder,
                RectangleShape,
            ).padding(12.dp),
        ) {
            // The title is drawn in a fixed grey, while the body text uses TextPrimary.
            Text(
                text = title,
                color = Color(0xFF757575),
                style = MaterialTheme.typography.labelLarge,
            )
            Text(
                text = body,
                modifier = Modifier.wrapContentWidth(),
                color = TextPrimary,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}

@Composable
fun accountLinks(
    onSignIn: () -> Unit,
    onJoin: () -> Unit,
) {
    val ctx = LocalContext.current
    // getText keeps the resource's spans, which a plain string lookup would drop. The remember
    // call has no key, so the text is read only once.
    val spanned: CharSequence = remember { ctx.getText(R.string.stay_close_welcome_desc2) }
    // The resource marks its links with <annotation> spans; each one becomes a clickable link.
    val annotated = remember(spanned) {
        // The plain text is appended first, so span offsets read from the Spanned map onto the
        // same character positions in the result.
        buildAnnotatedString {
            append(spanned.toString())
            // If the resource carries no markup, the CharSequence may not be Spanned. In that case
            // the text shows with no links.
            if (spanned is Spanned) {
                val spans: Array<Annotation> = spanned.getSpans(0, spanned.length, Annotation::class.java)
                for (span in spans) {
                    val start = spanned.getSpanStart(span)
                    val end = spanned.getSpanEnd(span)
                    val value = span.value
                    // Only the values "signin" and "join" produce links. Annotations with any
                    // other value are skipped and their text stays plain.
                    if (value == "signin") {
                        val style = SpanStyle(
                            color = Color(0xFFEA644E),
                            fontWeight = FontWeight.ExtraBold,
                            textDecoration = TextDecoration.Underline,
                        )
                        // Span ends are exclusive on both sides. For example, a span from 11 to 15
                        // makes characters 11 through 14 clickable.
                        addLink(LinkAnnotation.Clickable("signin", TextLinkStyles(style)) { onSignIn() }, start, end)
                    } else if (value == "join") {
                        val style = SpanStyle(
                            color = Color(0xFFEA644E),
                            fontWeight = FontWeight.ExtraBold,
                            textDecoration = TextDecoration.Underline,
                        )
                        // Apart from the tag and the callback it invokes, this link is built the
                        // same way as the sign-in link.
                        addLink(LinkAnnotation.Clickable("join", TextLinkStyles(style)) { onJoin() }, start, end)
                    }
                }
            }
        }
    }

    // This centred "already have an account" line has no links. It sits 12.dp below the terms text
    // above.
    f_2.a(
        Modifier.fillMaxWidth().padding(start = 24.dp, top = 12.dp, end = 24.dp),
        stringResource(R.string.already_have_an_account),
        MaterialTheme.typography.bodyMedium,
        TextSecondary,
        textAlign = TextAlign.Center,
    )
    // The annotated string passed here carries the link annotations built above, so it is the line
    // that responds to taps.
    f_2.b(
        Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        annotated,
        MaterialTheme.typography.bodyMedium,
        TextSecondary,
        textAlign = TextAlign.Center,
    )
}
