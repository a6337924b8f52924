/*
 * Shows a welcome screen about privacy and maps the user's choices on it to navigation or to
 * opening web pages. The fragment logs a screen view once per instance, then hosts a Compose tree
 * in a ComposeView. The composable only emits WelcomePrivacyAction values through a callback, and
 * the fragment decides what each one does: the two link actions open URLs from string resources in
 * another app, and the two button actions navigate to other destinations. The screen layers a
 * full-screen image behind a column that holds a looping animation, a title, a description with
 * two links and two buttons.
 */
package com.brilabex.garvivo.android.onboarding.permissions

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import analytics.Analytics
import analytics.ScreenViewEvent

import buttons.PrimaryButton
import buttons.SecondaryActionButton

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.brilabex.garvivo.android.R

import text.addLink

import theme.AppTheme

class WelcomePrivacyFragment : Fragment() {

    /**
     * Logged once per fragment instance. Recreating only the view, as on returning from the back
     * stack, does not repeat it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.trackEvent(ScreenViewEvent("permissions"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // This ties the composition's disposal to the fragment's view lifecycle rather than to
        // window detachment, so a view rebuilt after returning from the back stack gets a fresh
        // composition and the old one is released.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // The composable only reports actions. Navigation and intents are resolved here, where
            // the fragment and its context are available.
            PrivacyContent(onAction = { action ->
                when (action) {
                    // The URLs are read from resources when tapped, and both link actions go
                    // through openUrl, so a device with no matching app silently ignores the tap.
                    WelcomePrivacyAction.PRIVACY_POLICY -> openUrl(getString(R.string.privacy_policy_url))
                    WelcomePrivacyAction.TERMS_OF_USE -> openUrl(getString(R.string.terms_of_use_url))
                    // Navigation uses action ids, which the navigation controller resolves against
                    // the current destination in the navigation graph.
                    WelcomePrivacyAction.CONTINUE ->
                        findNavController().navigate(R.id.welcomePrivacyFragment_to_permissionsFragment)
                    WelcomePrivacyAction.LOGIN ->
                        findNavController().navigate(R.id.welcomeFragment_to_loginFragment)
                }
            })
        }
    }

    @Composable
    fun PrivacyContent(
        onAction: (WelcomePrivacyAction) -> Unit,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface),
        ) {
            // Drawn first so the column is layered on top of it. Crop fills the screen while
            // keeping the aspect ratio, trimming whatever overflows.
            Image(
                painter = painterResource(R.drawable.welcome_privacy_image),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )

            Column(
                modifier = Modifier.fillMaxSize(),
            ) {
                // The composition loads asynchronously and is null until ready. Until then the
                // animation below draws nothing.
                val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.logo))
                // IterateForever restarts the progress from 0 after it reaches 1, so the logo
                // loops for as long as the screen is composed.
                val progress by animateLottieCompositionAsState(
                    composition,
                    iterations = LottieConstants.IterateForever,
                )
                // weight(1f) gives the animation all height left over after the texts and buttons.
                // On short screens it shrinks, so the buttons stay on screen.
                LottieAnimation(
                    composition,
                    progress,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(top = 48.dp),
                )

                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    text = stringResource(R.string.your_privacy_our_concern),
                    style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.W500),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                )

                // Both link callbacks only forward an action, so the composable never touches the
                // fragment's context or starting activities.
                Text(
                    text = AnnotatedString(stringResource(R.string.your_privacy_our_concern_desc))
                        .addLink(stringResource(R.string.your_privacy_our_concern_privacy)) {
                            onAction(WelcomePrivacyAction.PRIVACY_POLICY)
                        }
                        .addLink(stringResource(R.string.your_privacy_our_concern_terms)) {
                            onAction(WelcomePrivacyAction.TERMS_OF_USE)
                        },
                    modifier = Modifier
                        .padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 24.dp),
                    style = MaterialTheme.typography.labelMedium,
                    color = AppTheme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                )

                // Column children align to the start by default, so this full-width Box is what
                // centres the primary button horizontally.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    PrimaryButton(
                        text = stringResource(R.string.regNew_continue),
                        onClick = { onAction(WelcomePrivacyAction.CONTINUE) },
                    )
                }

                // The arguments are positional. The larger bottom padding is the last spacing in
                // the column and keeps this button clear of the bottom edge.
                SecondaryActionButton(
                    Modifier.padding(top = 16.dp, bottom = 52.dp),
                    stringResource(R.string.i_have_account),
                    false,
                ) {
                    onAction(WelcomePrivacyAction.LOGIN)
                }
            }
        }
    }

    /**
     * Does nothing when no installed app can handle the URL. Calling startActivity without a
     * handler would throw ActivityNotFoundException.
     */
    fun openUrl(url: String) {
        val browserIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(url),
        )

        // resolveActivity returns null when no installed activity accepts the intent. The !!
        // requires the fragment to be attached, because a detached fragment has a null context.
        if (browserIntent.resolveActivity(context?.packageManager!!) == null)
            return

        // Because the check above found a handler, this launch happens only when some app can open
        // the URL. Otherwise the method returns before reaching it.
        startActivity(browserIntent)
    }

}

/** User actions offered by the privacy screen. */
enum class WelcomePrivacyAction {
    /**
     * PRIVACY_POLICY and TERMS_OF_USE are emitted by the description's links and lead to openUrl
     * with different URL resources.
     */
    PRIVACY_POLICY,
    TERMS_OF_USE,
    /**
     * CONTINUE and LOGIN are emitted by the two buttons and each triggers one navigation action in
     * the fragment.
     */
    CONTINUE,
    LOGIN,
}
