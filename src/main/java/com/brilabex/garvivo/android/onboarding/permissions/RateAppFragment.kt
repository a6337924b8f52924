/*
 * Shows an onboarding screen with three review items that fade in one after another, two lines of
 * supporting text and a continue button, all drawn in Compose inside a ComposeView. A single
 * remembered step counter drives the screen. A launched effect sets it to 0, taps on the first and
 * second items raise it to 1 and 2, each item fades toward full opacity once the counter reaches
 * its index, and the button is enabled only from 2. requestReview asks Play for an in-app review
 * flow and launches it, checking that the fragment is attached both before and after the
 * asynchronous request.
 */
package com.brilabex.garvivo.android.onboarding.permissions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.google.android.play.core.review.ReviewManagerFactory
import com.brilabex.garvivo.android.R
import components.SygicButton
import glass.DynamicFilledLiquidGlassBg
import theme.LocalSygicColors
import theme.SygicTheme

/**
 * Onboarding screen that reveals reviews one after another and offers the in-app review.
 *
 * Uses Jetpack Compose exclusively.
 */
class RateAppFragment : Fragment() {

    /**
     * Set to true by requestReview before the asynchronous request starts, so any further call
     * returns at once even while the first request is still pending; nothing in this class sets it
     * back to false.
     */
    @JvmField
    var reviewRequested = false

    /**
     * Builds the whole UI in code, so the inflater and container are not used.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposing with the view tree lifecycle ties the composition, and the remembered step
            // counter, to the fragment's view: when the view is recreated the reveal starts again
            // from -1.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SygicTheme {
                    // The continue callback can only fire once the button is enabled at step 2.
                    buildRateAppContent(
                        onContinue = {
                            // The first tap asks for the review; once it was asked for, continue moves on and is tracked.
                            app.arrival.RateAppActions(this@RateAppFragment, 0).invoke()
                        },
                        onAnimationEnd = {},
                    )
                }
            }
        }
    }

    /**
     * Starts the Play In-App Review flow once, and only while the fragment is attached.
     */
    fun requestReview() {
        // requireActivity throws when the fragment is not attached, so a detached fragment returns
        // here before the flag is set and can still try again later.
        if (reviewRequested || !isAdded) return
        reviewRequested = true
        val manager = ReviewManagerFactory.create(requireActivity())
        // The listener runs after the fragment may have detached or the activity may have started
        // finishing, so both are checked again before the activity is used; a failed task is
        // dropped without retry because the flag is already true.
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful && isAdded && !requireActivity().isFinishing) {
                // The ReviewInfo result is read only after isSuccessful has been checked.
                val reviewInfo = task.result
                // No listener is attached to the launch, so whether the review sheet actually
                // appeared is never observed here.
                manager.launchReviewFlow(requireActivity(), reviewInfo)
            }
        }
    }

    /**
     * Composes the rate-app screen content.
     *
     * @param onContinue Called when the user taps the continue button
     * @param onAnimationEnd Passed to the last review item
     */
    @Composable
    fun buildRateAppContent(onContinue: () -> Unit, onAnimationEnd: () -> Unit) {
        // The background drawable is cropped to fill the whole column, and navigationBarsPadding
        // keeps the button above the system navigation bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                // Background drawable of the screen
                .paint(painterResource(R.drawable.onboarding_background), contentScale = ContentScale.Crop),
        ) {
            // Index of the last revealed review item, -1 before the first one
            val revealedStep = remember { mutableIntStateOf(-1) }
            // weight(1f) gives this inner column all the height the texts and button leave free,
            // and the review items are centred vertically within it.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
            ) {
                // Keying on Unit runs this once per composition. The counter therefore changes
                // from -1 to 0 after the first frame, so the first item animates from alpha 0 to 1
                // and does not appear fully opaque at once.
                LaunchedEffect(Unit) {
                    revealedStep.intValue = 0
                }
                // Each onClick assigns a fixed step rather than adding one. Tapping this item
                // always sets the counter to 1, which reveals the second item.
                buildReviewItem(
                    titleRes = R.string.onboarding_review1,
                    descRes = R.string.onboarding_review1_desc,
                    checked = revealedStep.intValue >= 0,
                    onClick = { revealedStep.intValue = 1 },
                )
                Spacer(Modifier.height(64.dp))
                // Becomes visible at step 1; tapping it sets step 2, which starts the third item's
                // fade and enables the button.
                buildReviewItem(
                    titleRes = R.string.onboarding_review2,
                    descRes = R.string.onboarding_review2_desc,
                    checked = revealedStep.intValue >= 1,
                    onClick = { revealedStep.intValue = 2 },
                )
                Spacer(Modifier.height(64.dp))
                // The last item has no step of its own to raise; its tap runs onAnimationEnd,
                // which onCreateView passes as an empty lambda.
                buildReviewItem(
                    titleRes = R.string.onboarding_review3,
                    descRes = R.string.onboarding_review3_desc,
                    checked = revealedStep.intValue >= 2,
                    onClick = onAnimationEnd,
                )
            }
            // Placed after the weighted column, so both texts and the button are pushed to the
            // bottom of the screen.
            Text(
                text = stringResource(R.string.join_10_million),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.ExtraBold),
            )
            Text(
                text = stringResource(R.string.happy_users),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                color = LocalSygicColors.current.surfaceIconActive,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelMedium,
            )

            val btnText = stringResource(R.string.btn_text_continue)
            // Reads the same counter as the items, so the button becomes enabled in the same
            // recomposition in which the third item starts fading in.
            val btnEnabled = revealedStep.intValue >= 2
            SygicButton(
                modifier = Modifier
                    .padding(bottom = 50.dp),
                text = btnText,
                onClick = onContinue,
                enabled = btnEnabled,
            )
        }
    }

    /**
     * Turns the checked flag into an animated alpha. For example, when checked changes from false
     * to true, the value moves from 0 to 1 over 1000 ms, and if it flips back it animates down
     * from wherever it is. The alpha is applied to ReviewItem inside the glass wrapper, not to the
     * wrapper itself.
     */
    @Composable
    fun buildReviewItem(@StringRes titleRes: Int, @StringRes descRes: Int, checked: Boolean, onClick: () -> Unit) {
        val animatedIntensity =
            animateFloatAsState(if (checked) 1f else 0f, animationSpec = tween(1000))
        DynamicFilledLiquidGlassBg {
            ReviewItem(
                titleRes = titleRes,
                descRes = descRes,
                onClick = onClick,
                modifier = Modifier.alpha(animatedIntensity.value),
            )
        }
    }

    /** The lowered entry of one review item, under the name its restart lambda calls. */
    fun renderScreen(titleRes: Int, descRes: Int, checked: Boolean, onClick: () -> Unit, composer: Any?, changed: Int) =
        buildReviewItem(titleRes, descRes, checked, onClick)

    /** The lowered entry of the screen, under the name its content lambda calls: continue, then the last item's action. */
    fun renderProtectedMessage(onContinue: () -> Unit, onAnimationEnd: () -> Unit, composer: Any?, changed: Int) =
        buildRateAppContent(onContinue, onAnimationEnd)
}
