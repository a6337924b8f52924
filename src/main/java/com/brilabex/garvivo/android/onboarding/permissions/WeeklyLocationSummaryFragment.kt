/*
 * Shows a scrollable weekly summary made of header, highlights, places, statistics and footer
 * sections, with a continue button panel overlaid at the bottom. buildSummaryContent layers the
 * content and the panel in one Box: the scrolling column fills the screen, and the panel is drawn
 * after it so it sits on top. Both use the same translucent gradient, so the panel's tint matches
 * the content behind it. The fragment hosts this in a ComposeView whose composition is disposed
 * with the view's lifecycle.
 */
package com.brilabex.garvivo.android.onboarding.permissions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.brilabex.garvivo.android.R
import components.SygicButton
import theme.BottomPanelBackground
import theme.SygicTheme

/**
 * Has no state or arguments; its content depends only on the composables it calls and on
 * resources.
 */
class WeeklyLocationSummaryFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SygicTheme {
                    buildSummaryContent(onContinue = {
                        requireActivity().runOnUiThread { }
                    })
                }
            }
        }
    }

    /**
     * The Box holds two children, and the panel is declared second so it is drawn over the bottom
     * of the scrolling column.
     */
    @Composable
    fun buildSummaryContent(onContinue: () -> Unit) {
        // Both colours are at 30% alpha, so the white background painted beneath shows through.
        // linearGradient with no offsets runs from the top-left corner to the bottom-right corner
        // of whatever it fills.
        val backgroundBrush = Brush.linearGradient(
            listOf(
                Color(0xFFD4DCFF).copy(alpha = 0.3f),
                Color(0xFFCED3FC).copy(alpha = 0.3f),
            )
        )
        // Opaque white base under the translucent gradient.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White, RectangleShape),
        ) {
            // The gradient is painted before statusBarsPadding, so it also extends under the
            // status bar area, while the scrolled content starts below it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(backgroundBrush)
                    .statusBarsPadding()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The sections are stacked top to bottom in this order and scroll together.
                SummaryHeader()
                SummaryHighlights()
                SummaryPlaces()
                SummaryStatistics()
                Spacer(Modifier.weight(1f))
                SummaryFooter()
                // Keeps the last section clear of the bottom button panel
                Spacer(Modifier.height(120.dp))
            }
            // Aligned to the bottom centre and drawn above the column, with navigationBarsPadding
            // keeping the button clear of the system navigation bar.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(BottomPanelBackground, RectangleShape)
                    .navigationBarsPadding(),
            ) {
                // Repeats the content gradient over the panel background so the panel's tint
                // matches the screen behind it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(backgroundBrush),
                ) {
                    // The 50 dp bottom padding matches the button spacing on the rate-app screen;
                    // onContinue is the only action on this screen.
                    SygicButton(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxWidth()
                            .padding(bottom = 50.dp),
                        text = stringResource(R.string.btn_text_continue),
                        onClick = onContinue
                    )
                }
            }
        }
    }

    /** The lowered entry of the screen: [onContinue] is what its button does. */
    fun i(onContinue: () -> Unit, composer: Any?, changed: Int) = buildSummaryContent(onContinue)

    /** The lowered entry of the screen, under the name its content lambda calls. */
    fun renderProtectedMessage(onContinue: () -> Unit, composer: Any?, changed: Int) = buildSummaryContent(onContinue)
}
