/*
 * Draws the countdown as a centered row of three labelled digit boxes. It reads only the
 * countdown's showsDays flag and its first, second and third values. It keeps no state of its own,
 * so each recomposition draws whatever countdown the caller passes.
 */
package countdown

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.brilabex.garvivo.android.R
import sale.countdown.BlackFridayCountdown

/**
 * Three boxed two-digit numbers with their labels, split by colons: days, hours and minutes from a day up, else hours,
 * minutes and seconds. A missing countdown shows zeros.
 */
@Composable
fun countdownTimer(
    countdown: BlackFridayCountdown?,
    digitStyle: TextStyle,
    labelStyle: TextStyle,
    separatorStyle: TextStyle,
    boxColor: Color,
    textColor: Color,
    cornerRadius: Dp,
    spacing: Dp,
    boxSize: Dp,
) {
    val shown = countdown ?: BlackFridayCountdown.ZERO
    // labels[i] names the i-th value, so the days case ends on minutes and the other case ends on
    // seconds; both lists must follow how the countdown fills first to third.
    val labels = if (shown.showsDays) listOf(R.string.countdown_days, R.string.countdown_hours, R.string.minutes)
    else listOf(R.string.countdown_hours, R.string.minutes, R.string.seconds)
    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Center) {
        // Every box but the first gets a colon before it, giving box : box : box.
        listOf(shown.first, shown.second, shown.third).forEachIndexed { i, value ->
            if (i > 0) Text(text = ":", modifier = Modifier.padding(horizontal = spacing), color = boxColor, style = separatorStyle)
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Box(modifier = Modifier.size(boxSize).background(boxColor, RoundedCornerShape(cornerRadius)), contentAlignment = Alignment.Center) {
                    // %02d pads to two digits, so 5 shows as 05, and 123 shows all three digits.
                    Text(text = "%02d".format(value), color = textColor, style = digitStyle)
                }
                Text(text = stringResource(labels[i]), color = boxColor, style = labelStyle)
            }
        }
    }
}
