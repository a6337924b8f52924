/*
 * Builds the welcome onboarding screen in Compose. The top shows a background picture, a second
 * image and two fixed timeline cards. Below them, a bottom-aligned column holds a title, a
 * description, a start button, sign-in and join links, and privacy consent text. WelcomeContent
 * puts these together, and each button and link callback it passes only calls its single onEvent
 * with a WelcomeOnboardingEvent, so the caller decides where to navigate.
 * AlreadyHaveAccountSection turns annotation spans in a string resource into links, and
 * TimelineItem draws one card with an icon pinned to one side.
 */
package com.brilabex.garvivo.android.onboarding.permissions.welcome

import android.text.Annotation
import android.text.Spanned
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import app.text.spannedToAnnotatedString
import app.theme.AppColors
import app.time.formatClockTime
import app.ui.PrimaryButton
import com.facebook.appevents.g_2
import com.brilabex.garvivo.android.R

@Composable
fun AlreadyHaveAccountSection(onSignIn: () -> Unit, onJoin: () -> Unit) {
    val context = LocalContext.current
    // getText is used rather than getString because it keeps the resource's styling spans,
    // including the Annotation spans the loop below reads. A plain string would carry no
    // annotations, so no links would appear.
    val raw = remember { context.getText(R.string.stay_close_welcome_desc2) }
    // Turns the "signin" / "join" annotations of the string resource into clickable links
    val spanned = remember(raw) {
        buildAnnotatedString {
            // The plain text goes in first, unchanged, so the offsets taken from raw match the
            // builder's offsets exactly. For example, an annotation covering characters 20 to 27
            // of raw becomes a link over characters 20 to 27 here.
            append(raw.toString())
            // If the resource has no styling, raw may not be Spanned. The text then shows with no
            // links and no error.
            if (raw is Spanned) {
                for (a in raw.getSpans(0, raw.length, Annotation::class.java)) {
                    val s = raw.getSpanStart(a); val e = raw.getSpanEnd(a)
                    // The annotation value picks the callback and also becomes the link tag. Both
                    // links share one style, and annotations with any other value are skipped.
                    when (a.value) {
                        "signin" -> addLink(
                            LinkAnnotation.Clickable(
                                "signin",
                                TextLinkStyles(SpanStyle(color = Color(0xFFEA644E), fontWeight = FontWeight.ExtraBold, textDecoration = TextDecoration.Underline)),
                            ) { onSignIn() },
                            s, e,
                        )
                        "join" -> addLink(
                            LinkAnnotation.Clickable(
                                "join",
                                TextLinkStyles(SpanStyle(color = Color(0xFFEA644E), fontWeight = FontWeight.ExtraBold, textDecoration = TextDecoration.Underline)),
                            ) { onJoin() },
                            s, e,
                        )
                    }
                }
            }
        }
    }
    g_2.a(
        Modifier.fillMaxWidth().padding(start = 24.dp, top = 12.dp, end = 24.dp),
        stringResource(R.string.already_have_an_account),
        MaterialTheme.typography.bodyMedium,
        AppColors.Swatch19,
        false,
        TextAlign.Center,
        0,
    )
    // This uses the same full width and 24dp side padding as the line above, so the two centred
    // lines stay aligned. It has no top padding, so it sits directly under the heading.
    g_2.b(
        Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        spanned,
        MaterialTheme.typography.bodyMedium,
        AppColors.Swatch19,
        false,
        TextAlign.Center,
        0,
    )
}

@Composable
fun TimelineItem(modifier: Modifier, timeText: String, annotated: AnnotatedString, timeAtLeft: Boolean, iconRes: Int) {
    // The icon and the card are siblings in the Box, and the card is declared second, so it draws
    // over the icon where they overlap. The icon is pushed 50dp down from the top corner.
    Box(modifier = modifier) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.wrapContentSize()
                .align(if (!timeAtLeft) Alignment.TopEnd else Alignment.TopStart)
                .padding(top = 50.dp),
            contentScale = ContentScale.Crop,
        )
        // Modifier order matters here. The shadow and background come first, and the padding comes
        // last, so the 12dp gap lies inside the border and the coloured area.
        Column(
            modifier = Modifier
                .shadow(12.dp, MaterialTheme.shapes.medium)
                .background(Color(0xFFC1D4E0), MaterialTheme.shapes.medium)
                .border(1.dp, AppColors.Swatch22, RectangleShape)
                .padding(12.dp),
        ) {
            Text(
                text = timeText,
                color = Color(0xFF757575),
                style = MaterialTheme.typography.labelLarge,
            )
            Text(
                text = annotated,
                modifier = Modifier.wrapContentWidth(),
                color = AppColors.Swatch17,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}

@Composable
fun WelcomeContent(onEvent: (WelcomeOnboardingEvent) -> Unit) {
    val context = LocalContext.current
    // Children of this Box stack in the order they are declared. The full-size Column comes last,
    // so its button and links draw above the images and cards.
    Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface, RectangleShape)) {
        Image(
            painter = painterResource(R.drawable.welcome_background),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        Image(
            painter = painterResource(R.drawable.tv),
            contentDescription = null,
            modifier = Modifier.align(Alignment.TopCenter).padding(top = 150.dp, end = 150.dp),
            contentScale = ContentScale.FillWidth,
        )
        // Alignment.TopCenter plus a start padding moves each card right of centre. This card uses
        // 40dp start and 100dp top with its icon on the right, while the next uses 100dp start and
        // 250dp top with its icon on the left, which staggers the two. The time strings are fixed
        // literals formatted for the current context.
        TimelineItem(
            Modifier.align(Alignment.TopCenter).padding(start = 40.dp, top = 100.dp),
            formatClockTime(context, "03:42"),
            spannedToAnnotatedString(context.getText(R.string.left_home_bold), AppColors.Swatch17),
            false,
            R.drawable.ic_welcome_home,
        )
        TimelineItem(
            Modifier.align(Alignment.TopCenter).padding(start = 100.dp, top = 250.dp),
            formatClockTime(context, "04:11"),
            spannedToAnnotatedString(context.getText(R.string.came_to_hotel), AppColors.Swatch17),
            true,
            R.drawable.ic_welcome_hotel,
        )
        Column(modifier = Modifier.fillMaxSize()) {
            // The weighted Spacer takes all height the other children leave unused, which pushes
            // the text, button and links to the bottom. The 40dp Spacer at the end keeps them
            // clear of the bottom edge.
            Spacer(Modifier.weight(1f))
            g_2.a(
                Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                stringResource(R.string.stay_close_welcome_title),
                MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
                MaterialTheme.colorScheme.onSurface,
                false,
                TextAlign.Center,
                2,
            )
            g_2.a(
                Modifier.fillMaxWidth().padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 24.dp),
                stringResource(R.string.stay_close_welcome_desc),
                MaterialTheme.typography.bodyLarge,
                AppColors.Swatch19,
                true,
                TextAlign.Center,
                2,
            )
            // Get started sends the Permissions event. Sign-in, join, terms and privacy each send
            // their own NavigateTo event below.
            PrimaryButton(
                text = stringResource(R.string.get_started),
                onClick = { onEvent(WelcomeOnboardingEvent.NavigateTo.Permissions) },
            )
            AlreadyHaveAccountSection(
                { onEvent(WelcomeOnboardingEvent.NavigateTo.SignIn) },
                { onEvent(WelcomeOnboardingEvent.NavigateTo.Join) },
            )
            PrivacyConsentText(
                R.string.stay_close_welcome_privacy,
                { onEvent(WelcomeOnboardingEvent.NavigateTo.Terms) },
                { onEvent(WelcomeOnboardingEvent.NavigateTo.Privacy) },
            )
            Spacer(Modifier.height(40.dp))
        }
    }
}
