/*
 * Shows a full-screen confirmation built in Compose and hosted by a fragment: onCreateView makes
 * the status bar transparent and returns a ComposeView whose content is renderContent.
 * renderContent stacks a logo, a title, a card of feature rows, a closing line, a button and a
 * small note in one column, with weighted spacers taking up the leftover height. The only argument
 * read while the screen is drawn is is30DayHistory, which picks the text of the history row.
 * Pressing the button calls navigateUp on the fragment's nav controller.
 */
package com.brilabex.garvivo.android.ui.premium.congrats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import buttons.ButtonDefault

import com.brilabex.garvivo.android.R

import statusbar.StatusBarColorMode
import statusbar.setStatusBarColor

import theme.Overlay
import theme.PrimaryBackground
import theme.PrimaryText
import theme.SecondaryText

class CongratsFragment : Fragment() {

    companion object

    /**
     * Read from the fragment arguments only on first access to value; requireArguments throws if
     * the fragment was created without arguments, and a missing key reads as false.
     */
    private val lazyFlag: Lazy<Boolean> = lazy {
        requireArguments().getBoolean("lazyFlag")
    }

    /**
     * Read lazily during composition by renderFeatures, so arguments must be set before the view
     * is drawn; an absent key gives false and so the 7-day text.
     */
    private val is30DayHistory: Lazy<Boolean> = lazy {
        requireArguments().getBoolean("is30DayHistory")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Runs on each view creation, so returning from the back stack sets the status bar
        // transparent again.
        setStatusBarColor(StatusBarColorMode.TRANSPARENT)

        val mContext = requireContext()

        return ComposeView(mContext).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed rather than
            // when the view leaves the window, so the UI survives a detach while the fragment
            // still holds its view.
            setViewCompositionStrategy(DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                // The lambda is built while composing; it resolves the nav controller only at
                // click time, then pops this screen.
                renderContent { findNavController().navigateUp() }
            }
        }
    }

    @Composable
    private fun renderContent(onClick: () -> Unit) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(PrimaryBackground)
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The three weighted spacers split the free height evenly: with 300dp left over, each
            // gets 100dp, placing the logo and the card group in the upper part. If the content is
            // taller than the screen, they shrink to zero.
            Spacer(Modifier.weight(1f))

            renderLogo()

            Spacer(Modifier.weight(1f))

            renderWelcomeTitle()

            renderFeatures()

            Spacer(Modifier.weight(1f))

            renderProtectedText()

            ButtonDefault(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.start_exploring),
                onClick = onClick
            )

            renderCancelNote()
        }
    }

    @Composable
    private fun renderLogo() {
        // The logo is centred across the full width; its image has no content description, so
        // screen readers skip it.
        Box(modifier = Modifier
            .statusBarsPadding()
            .fillMaxWidth(), contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.ic_congrats_logo),
                contentDescription = null
            )
        }
    }

    @Composable
    private fun renderWelcomeTitle() {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            text = stringResource(R.string.welcome_to_premium),
            color = PrimaryText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold)
        )
    }

    @Composable
    private fun renderFeatures() {
        // padding comes before background, so the tinted rounded card is drawn 16dp in from every
        // edge instead of filling the width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .background(Overlay.copy(alpha = 0.07f), RoundedCornerShape(20.dp))
        ) {
            renderPlanHeader()

            renderFeatureRow(
                icon = R.drawable.ic_congrats_realtime,
                text = R.string.real_time_location_tracking
            )
            // Dividers go only between rows, three for four rows, each with 12dp above and below.
            renderDivider()
            renderFeatureRow(
                icon = R.drawable.ic_congrats_location_history,
                text = if (is30DayHistory.value) R.string._30_day_location_history else R.string._7_day_location_history
            )
            renderDivider()
            renderFeatureRow(
                icon = R.drawable.ic_congrats_alerts,
                text = R.string.unlimited_zone_alerts
            )
            renderDivider()
            renderFeatureRow(
                icon = R.drawable.ic_congrats_members,
                text = R.string.unlimited_family_members
            )

            // Adds space under the last row because the card has no bottom padding of its own once
            // the inner padding is applied.
            Spacer(Modifier.height(16.dp))
        }
    }

    @Composable
    private fun renderPlanHeader() {
        Text(
            text = stringResource(R.string.now_included_in_your_plan).uppercase(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            textAlign = TextAlign.Start,
            color = SecondaryText,
            style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold)
        )
    }

    @Composable
    private fun renderFeatureRow(@DrawableRes icon: Int, text: Int) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // size, then background, then padding: the 32dp tile is tinted in full and the icon is
            // drawn in the inner 16dp.
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .background(
                        Overlay.copy(alpha = 0.12f),
                        RoundedCornerShape(8.dp)
                    )
                    .padding(8.dp)
            )
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(text),
                color = PrimaryText,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodySmall.copy(fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            )
            Image(
                painter = painterResource(R.drawable.ic_checked_congrats),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
        }
    }

    @Composable
    private fun renderDivider() {
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            color = Overlay.copy(alpha = 0.12f)
        )
    }

    @Composable
    private fun renderProtectedText() {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            textAlign = TextAlign.Center,
            text = stringResource(R.string.your_family_is_now_fully_protected),
            color = PrimaryText,
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.SemiBold)
        )
    }

    @Composable
    private fun renderCancelNote() {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 80.dp),
            text = stringResource(R.string.cancel_anytime_in_your_account_settings),
            color = SecondaryText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelMedium
        )
    }

    /** The lowered entry of the screen: [onFinish] is what its button does. */
    fun Screen(onFinish: () -> Unit, composer: Any?, changed: Int) = renderContent(onFinish)
}
