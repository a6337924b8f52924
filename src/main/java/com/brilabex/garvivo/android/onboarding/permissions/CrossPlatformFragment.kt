/*
 * Shows one onboarding screen saying the app works on Android and iOS, then moves on when its
 * button is pressed. onCreateView hosts the Compose content in a ComposeView and passes a
 * navigation lambda into ComposeContent. ComposeContent handles only layout and calls that lambda
 * from its continue button. The screen keeps no state of its own.
 */
package com.brilabex.garvivo.android.onboarding.permissions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import androidx.navigation.fragment.findNavController
import com.brilabex.garvivo.android.R
import components.FwButton
import theme.LocalExtendedColors

class CrossPlatformFragment : Fragment() {

    /**
     * Lays out a centred column over a cropped background. The two weighted spacers split the free
     * height 1.3 to 1, so the illustration sits a little below halfway between the top and the
     * headline: with 230 dp free, about 130 dp goes above the image and 100 dp below it.
     * Navigation happens only through onContinue, so this layout never touches a NavController
     * itself.
     */
    @Composable
    fun ComposeContent(onContinue: () -> Unit) {
        // paint comes after systemBarsPadding, so the background is drawn only inside the area
        // left after the system-bar insets, not behind the bars.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .paint(
                    painter = painterResource(id = R.drawable.onboarding_background),
                    contentScale = ContentScale.Crop
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.weight(1.3f))
            Image(
                modifier = Modifier.padding(horizontal = 24.dp),
                painter = painterResource(id = R.drawable.onboarding_cross_platform),
                contentDescription = null,
                contentScale = ContentScale.FillWidth
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.android_and_ios_compatible),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
                textAlign = TextAlign.Center
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                text = stringResource(id = R.string.works_with_any_phones),
                color = LocalExtendedColors.current.secondaryText,
                style = MaterialTheme.typography.labelMedium,
                textAlign = TextAlign.Center
            )
            // As the last child below the weighted spacers, the button stays at the bottom, 50 dp
            // above the bottom inset.
            FwButton(
                modifier = Modifier.padding(
                    bottom = 50.dp
                ),
                title = stringResource(id = R.string.btn_text_continue),
                onClick = onContinue
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With DisposeOnViewTreeLifecycleDestroyed, the composition is disposed when the view
        // tree's lifecycle owner is destroyed, not when the view is merely detached.
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // findNavController is looked up when the button is clicked, not during
                // composition. The action id must be valid from the current destination, or
                // navigate throws.
                ComposeContent(onContinue =
                    {
                            findNavController().navigate(R.id.action_crossPlatformFragment_to_runLoopSetupFragment)
                        })
            }
        }
    }

    /** The lowered entry of the screen: [onContinue] is what its button does. */
    fun CrossPlatformScreen(onContinue: () -> Unit, composer: Any?, changed: Int) = ComposeContent(onContinue)
}
