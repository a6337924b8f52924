/*
 * Shows a welcome screen after a purchase carried over from web to app. The fragment logs a shown
 * event, hosts a Compose tree inside a ComposeView, and moves to the calendar destination when the
 * bottom button is pressed. Content stacks a logo, a title, a payload text, a benefits card and a
 * closing title, using weighted spacers to share out free height. Two fragment arguments are read
 * lazily as booleans, and thirtyDayHistory picks the wording of the history benefit. The payload
 * text is read from WebToAppLink each time EmailText composes.
 */
package com.brilabex.garvivo.android.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.brilabex.garvivo.android.R

import analytics.events.WelcomeToPremiumShownEvent
import analytics.events.Analytics

import app.dispatch5.WebToAppLink

import components.PrimaryButton as MainButton
import ui.theme.AppColors as ThemeColors

class OnboardingWebToAppCongratsFragment : Fragment() {
    /**
     * Reads the argument once, on first access. A missing bundle gives null, and null == true is
     * false; a missing key makes getBoolean return false. Either way the result is false.
     */
    val offerLazy = lazy {
        arguments?.getBoolean("offer") == true
    }
    /**
     * Follows the same null and missing-key rule as offerLazy. True switches the history row to
     * the 30-day string; otherwise it shows the 7-day string.
     */
    val thirtyDayHistory = lazy {
        arguments?.getBoolean("thirty_day_history") == true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs every time the view is created, not once per fragment instance.
        Analytics.logEvent(WelcomeToPremiumShownEvent)
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle owner, which for a
            // fragment is its view lifecycle, not the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // findNavController is looked up when the button is clicked, not when the screen
                // composes.
                Content { findNavController().navigate(R.id.calendar) }
            }
        }
    }

    @Composable
    private fun Content(onStartExploring: () -> Unit) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeColors.background)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The three weight(1f) spacers split the leftover height equally. For example, 300dp
            // of free space gives 100dp above the logo, 100dp between the logo and the title, and
            // 100dp above the closing title.
            Spacer(modifier = Modifier.weight(1f))
            CongratsLogo()
            Spacer(modifier = Modifier.weight(1f))
            WelcomeTitle()
            EmailText()
            BenefitsList()
            Spacer(modifier = Modifier.weight(1f))
            FullyProtectedTitle()
            // This 50dp comes on top of the navigation bar inset that the column already applies.
            MainButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 50.dp),
                text = stringResource(R.string.start_exploring),
                onClick = onStartExploring
            )
        }
    }

    @Composable
    private fun CongratsLogo() {
        // Inset padding modifiers consume insets that an ancestor has already applied, so under
        // Content this call adds no second navigation bar gap.
        Box(
            modifier = Modifier.navigationBarsPadding().fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.ic_easy_congrats_logo),
                contentDescription = null
            )
        }
    }

    @Composable
    private fun WelcomeTitle() {
        Text(
            modifier = Modifier.fillMaxWidth().padding(
                horizontal = 20.dp,
            ),
            text = stringResource(R.string.welcome_to_family_locator),
            color = ThemeColors.textPrimary,
            style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.W700),
            textAlign = TextAlign.Center
        )
    }

    @Composable
    private fun EmailText() {
        // Shows WebToAppLink.pendingPayload as it is at composition time. When it is null, a fixed
        // fallback text is shown instead.
        Text(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            text = WebToAppLink.pendingPayload ?: "email@email.com",
            color = ThemeColors.primary,
            style = MaterialTheme.typography.titleSmall,
            textAlign = TextAlign.Center
        )
    }

    @Composable
    private fun BenefitsList() {
        // Padding comes before background, so the tinted card sits 16dp in from the screen edges.
        // RoundedCornerShape(20) is a percentage of the smaller side, not a dp value.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .background(
                    color = ThemeColors.primary.copy(alpha = 0.07f),
                    shape = RoundedCornerShape(20),
                ),
            horizontalAlignment = Alignment.Start,
        ) {
            IncludedInPlanText()
            BenefitRow(R.drawable.ic_congrats_realtime, R.string.real_time_location_tracking)
            CongratsDivider()
            // This is the only row whose text depends on a fragment argument.
            BenefitRow(
                iconRes = R.drawable.ic_congrats_location_history,
                textRes = if (thirtyDayHistory.value) R.string._30_day_location_history else R.string._7_day_location_history,
            )
            CongratsDivider()
            BenefitRow(R.drawable.ic_congrats_alerts, R.string.unlimited_zone_alerts)
            CongratsDivider()
            BenefitRow(R.drawable.ic_congrats_members, R.string.unlimited_family_members)
            // Leaves room under the last row so it doesn't sit on the card's rounded bottom edge.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    @Composable
    private fun IncludedInPlanText() {
        // Kotlin's uppercase() is locale-invariant, so the device locale's casing rules are not
        // applied to the translated string.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            text = stringResource(R.string.now_included_in_your_plan).uppercase(),
            color = ThemeColors.textSecondary,
            style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.W800),
            textAlign = TextAlign.Start,
        )
    }

    @Composable
    private fun BenefitRow(
        @DrawableRes iconRes: Int,
        @StringRes textRes: Int
    ) {
        // Each row holds an icon, a label and a check mark. The label takes weight(1f), so long
        // text wraps in the space between the two fixed-size images.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The background is drawn over the full 32dp before the padding applies. The icon
            // therefore draws within 32 − 2×8 = 16dp, centered on a tinted rounded tile.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .background(
                        color = ThemeColors.primary.copy(alpha = 0.12f),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(8.dp)
            )
            // The size and weight override only these fields of bodySmall; the rest of that style
            // is kept.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(textRes),
                color = ThemeColors.textPrimary,
                style = MaterialTheme.typography.bodySmall.copy(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W800,
                ),
                textAlign = TextAlign.Start,
            )
            Image(
                painter = painterResource(R.drawable.ic_checked_congrats),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
        }
    }

    @Composable
    private fun CongratsDivider() {
        // Uses the same tint as the icon tiles, and the 12dp vertical padding spaces the rows
        // apart.
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp),
            color = ThemeColors.primary.copy(alpha = 0.12f),
        )
    }

    @Composable
    private fun FullyProtectedTitle() {
        // Placed below the last weighted spacer, so this title stays directly above the button.
        Text(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            text = stringResource(R.string.your_family_is_now_fully_protected),
            color = ThemeColors.textPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge.copy(
                fontWeight = FontWeight.W800,
            ),
        )
    }

    /** The lowered entry of the screen: [onStartExploring] is what its button does. */
    fun Screen(onStartExploring: () -> Unit, composer: Any?, changed: Int) = Content(onStartExploring)
}
