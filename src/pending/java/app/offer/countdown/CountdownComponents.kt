/*
 * Shows an offer countdown: a headline with a timer icon, then minutes and seconds, each split
 * across two digit boxes with a label underneath. CountdownTimer keeps the remaining seconds in
 * one int state and hands that state to CounterCoroutine from a launched effect. It derives
 * minutes and seconds from the state on every recomposition. TimeUnit only renders the number it
 * is given and holds no state, so any change to the count must go through the state CountdownTimer
 * owns.
 */
package app.offer.countdown

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brilabex.garvivo.android.R

import app.blackfriday.CounterCoroutine

import app.ui.CommonColors

/**
 * The preview uses the defaults, so it renders 300 seconds as 05 : 00. The modifier parameter is
 * applied only to the outer column; the inner rows start from fresh modifiers.
 */
@Composable
@Preview
fun CountdownTimer(
    modifier: Modifier = Modifier,
    initialSeconds: Int = 300,
) {
    // Unkeyed remember, so a new initialSeconds passed after the first composition is ignored.
    val totalSeconds = remember {
        // Reading intValue below subscribes this composable to the state, so any write to it
        // redraws the digits.
        mutableIntStateOf(initialSeconds)
    }
    // Keyed on Unit, the effect starts once when the timer enters composition and is cancelled
    // when it leaves. Recomposition does not restart it.
    LaunchedEffect(key1 = Unit) {
        // The state holder itself is passed, not its current value, so CounterCoroutine works on
        // the same object the display reads.
        CounterCoroutine(mutableStateChange = totalSeconds)
    }

    // Splits the total for display: 754 gives 12 and 34. Minutes are not capped at 59, so 6000
    // seconds gives 100.
    val minutes = totalSeconds.intValue / 60
    val seconds = totalSeconds.intValue % 60

    Column(
        modifier = modifier
            .wrapContentSize()
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // A null content description marks the icon as decorative; the text beside it carries
            // the meaning for accessibility services.
            Icon(
                painter = painterResource(id = R.drawable.count_down_timer),
                contentDescription = null,
                tint = Color.White
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(id = R.string.this_offer_ends_in),
                color = Color.White,
                style = MaterialTheme.typography.titleSmall,
            )
        }

        Row(
            modifier = Modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TimeUnit(minutes, stringResource(id = R.string.minutes))

            // The row centres this separator against the full height of each TimeUnit column,
            // label included. The bottom padding lifts it toward the digit boxes.
            Text(
                text = " : ",
                modifier = Modifier.padding(bottom = 16.dp),
                style = MaterialTheme.typography.displaySmall.copy(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W800
                )
            )

            TimeUnit(seconds, stringResource(id = R.string.seconds))
        }
    }
}

/**
 * Draws one value as two side-by-side boxes with its label beneath, reading nothing but its two
 * arguments.
 */
@Composable
private fun TimeUnit(value: Int, label: String) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row {
            Box(
                modifier = Modifier
                    .size(width = 64.dp, height = 48.dp)
                    .background(
                        color = CommonColors.BackgroundAlpha,
                        shape = RoundedCornerShape(12.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {

                // Padding to at least two characters and then dropping the last one gives the
                // leading part. For example, 7 becomes 07 and shows 0, 34 shows 3, and 100 shows
                // 10, so values above 99 put more than one digit in this box.
                Text(
                    text = "%02d".format(value).dropLast(1),
                    style = MaterialTheme.typography.headlineMedium.copy(
                        color = Color.White,
                        fontWeight = FontWeight.W700
                    )
                )
            }
            Spacer(
                modifier = Modifier.width(8.dp)
            )
            Box(
                modifier = Modifier
                    .size(width = 64.dp, height = 48.dp)
                    .background(
                        color = CommonColors.BackgroundAlpha,
                        shape = RoundedCornerShape(12.dp)
                    ),
                contentAlignment = Alignment.Center

            ) {
                // This box takes the last character of the same padded string, so the two boxes
                // together always show the whole padded value: 7 shows 7 and 100 shows 0.
                Text(
                    text = "%02d".format(value).last().toString(),
                    style = MaterialTheme.typography.headlineMedium.copy(
                        color = Color.White,
                        fontWeight = FontWeight.W700
                    )
                )
            }

        }
        Spacer(modifier = Modifier.height(6.dp))

        // The label arrives already resolved by the caller, so this composable does no resource
        // lookup of its own.
        Text(
            text = label,
            style = MaterialTheme.typography.labelSmall.copy(
                color = CommonColors.GrayMedium
            )
        )
    }
}
