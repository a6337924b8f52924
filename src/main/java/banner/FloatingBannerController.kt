package banner

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import app.countdown.CountdownViewModel
import app.dispatch5.BlackFridayRepository
import com.brilabex.garvivo.android.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlin.time.Duration

/**
 * The Black Friday banner over the dashboard map: expanded (title, countdown, close) or collapsed
 * (countdown only), while a campaign runs and the dashboard lets it show (visible). A tap on the
 * expanded banner calls onOpen.
 */
class FloatingBannerController(
    val expandedView: ComposeView,
    val collapsedView: ComposeView,
    val viewModel: CountdownViewModel,
    val onOpen: (Any?) -> Any,
) {
    /** Set by the dashboard: map-only mode with the group chooser closed. */
    val visible = MutableStateFlow(false)

    /** Runs until the owner's scope ends: ticks the countdown and shows the banner as it changes. */
    suspend fun start(owner: LifecycleOwner) = coroutineScope {
        launch { viewModel.tick() }
        combine(visible, viewModel.timeLeft, BlackFridayRepository.bannerCollapsedAt) { show, left, collapsedAt ->
            Triple(show, left, collapsedAt != null)
        }.collect { (show, left, collapsed) ->
            val running = show && left != null
            expandedView.visibility = if (running && !collapsed) View.VISIBLE else View.GONE
            collapsedView.visibility = if (running && collapsed) View.VISIBLE else View.GONE
            if (left != null) render(left)
        }
    }

    private fun render(left: Duration) {
        val time = format(left)
        expandedView.setContent {
            Row(Modifier.background(Color(0xFF011A26), RoundedCornerShape(16.dp)).padding(12.dp).clickable { onOpen(true) }) {
                Text(stringResource(R.string.bf_paywall_title), color = Color.White)
                Text(time, modifier = Modifier.padding(start = 8.dp), color = Color.White)
                Text(stringResource(R.string.bf_close), modifier = Modifier.padding(start = 8.dp).clickable { viewModel.onBannerClosed() }, color = Color.White)
            }
        }
        collapsedView.setContent {
            Text(time, modifier = Modifier.background(Color(0xFF011A26), RoundedCornerShape(12.dp)).padding(8.dp).clickable { viewModel.onBannerExpanded() }, color = Color.White)
        }
    }

    /** Days, hours, minutes and seconds left, e.g. "1d 02:03:04". */
    private fun format(left: Duration): String = left.toComponents { days, hours, minutes, seconds, _ ->
        (if (days > 0) "${days}d " else "") + "%02d:%02d:%02d".format(hours, minutes, seconds)
    }
}
