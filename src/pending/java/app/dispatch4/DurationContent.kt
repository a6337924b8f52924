/*
 * Builds a composable lambda from plain parameters; the lambda runs inside an
 * AnimatedVisibilityScope, so a caller can hand it straight to an animated visibility container.
 * The lambda draws a rounded, shadowed row: an icon, then two columns that split the remaining
 * width 7 to 3. The left column shows the label resource and the label text. The right column
 * shows the subtitle and a duration string that is formatted from resources through the supplied
 * context.
 */
package app.dispatch4

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.facebook.appevents.f_2
import com.brilabex.garvivo.android.R

/**
 * Content of an animated card: an icon, a label column and a column with a subtitle and a
 * formatted duration.
 */
fun durationContent(
    background: Brush,
    borderWidth: Dp,
    borderBrush: Brush,
    iconResId: Int,
    labelResId: Int,
    label: String,
    subtitle: String,
    context: Context,
    durationMinutes: Int,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(4.dp, RoundedCornerShape(32.dp))
            .background(brush = background)
            .border(BorderStroke(borderWidth, borderBrush), RoundedCornerShape(32.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // contentDescription is null, so accessibility services treat the icon as decorative. With
        // no size modifier, the image takes the painter's intrinsic size.
        Image(
            painter = painterResource(iconResId),
            contentDescription = null,
            modifier = Modifier,
        )
        // Row weights are applied after unweighted children are measured, so this column gets 70%
        // of the width left over after the icon.
        Column(
            modifier = Modifier
                .weight(0.7f)
                .padding(horizontal = 8.dp),
        ) {
            // The resolved label resource is passed in bold body style with the title colour.
            f_2.a(
                Modifier.fillMaxWidth(),
                stringResource(labelResId),
                MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                AppColors.titleText,
            )
            Spacer(Modifier.height(8.dp))
            // uppercase() applies root-locale rules, so the shown label does not change with the
            // device language.
            f_2.a(
                Modifier.fillMaxWidth(),
                label.uppercase(),
                MaterialTheme.typography.labelMedium,
                AppColors.secondaryText,
            )
        }
        // This column gets the other 30% of the leftover width. Alignment.End pushes short
        // children to the right edge, and TextAlign.End keeps wrapped lines right-aligned too.
        Column(
            modifier = Modifier
                .weight(0.3f)
                .padding(horizontal = 8.dp),
            horizontalAlignment = Alignment.End,
        ) {
            Text(
                text = subtitle,
                color = AppColors.highlightText,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.labelLarge,
            )
            Spacer(Modifier.height(8.dp))
            // Split the duration into whole hours and remaining minutes
            val hours = durationMinutes / 60
            val minutes = durationMinutes % 60
            // Worked examples: 45 gives hours 0, so duration_min gets "45". 120 gives 2 and 0, so
            // duration_hour gets "2". 135 gives 2 and 15, so duration_hour_min is used. 0 minutes
            // falls into the first branch and shows "0".
            val duration = if (hours == 0) {
                context.getString(R.string.duration_min, minutes.toString())
            } else if (minutes == 0) {
                context.getString(R.string.duration_hour, hours.toString())
            } else {
                // Numbers are passed to the string resources as strings rather than as integers.
                context.getString(R.string.duration_hour_min, hours.toString(), minutes.toString())
            }
            // The formatted duration sits under the subtitle, in the smaller label style and the
            // secondary colour.
            Text(
                text = duration,
                modifier = Modifier,
                color = AppColors.secondaryText,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
