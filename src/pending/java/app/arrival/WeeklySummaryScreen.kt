/*
 * Builds a static weekly location summary preview in Compose. showDivider stacks a card in a fixed
 * order: a header, a stat strip, a "top places" heading and four place rows. Standalone pieces add
 * a headline, a subtitle, a coming-soon line, an image banner with two overlapping images and a
 * seven-bar weekday chart. Every displayed string comes from a string resource and no row takes
 * data parameters, so each figure is fixed by its resource. showStatsSummary and showWeekBarChart
 * both check isReducedLayout on the current context and emit nothing when it is true.
 */
package app.arrival

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.facebook.appevents.g_2
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.utils.isReducedLayout
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/**
 * Stacks two centred, full-width texts, label on top in 23sp semibold and value below in 11sp, so
 * in showStatsSummary the resource passed as label is the prominent figure. The caller's modifier
 * gets 2dp of horizontal padding added, which keeps neighbouring weighted columns off their
 * dividers.
 */
@Composable
fun showStatRow(modifier: Modifier, label: String, value: String) {
    Column(
        modifier = modifier.padding(horizontal = 2.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = label,
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.Swatch18,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall.copy(fontSize = 23.sp, fontWeight = FontWeight.W600)
        )
        Text(
            text = value,
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.Swatch13,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelMedium.copy(fontSize = 11.sp)
        )
    }
}

@Composable
fun showDivider() {
    // A Material3 Card lays its content out as a Column, so the sections below appear top to
    // bottom in call order. The 20dp horizontal padding sits outside the card and insets it from
    // the screen edges.
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.Swatch22),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        showWeeklySummary()
        // Emits nothing on reduced layouts, so there the header is followed directly by the
        // top-places heading.
        showStatsSummary()
        showTopPlacesTitle()
        showHomeRow()
        showOfficeRow()
        showGymRow()
        showUnknownRow()
    }
}

@Composable
fun showStatsSummary() {
    // This check runs before anything is emitted, so the divider and the stat row disappear
    // together.
    if (isReducedLayout(LocalContext.current)) {
        return
    }
    HorizontalDivider(
        modifier = Modifier.padding(vertical = 8.dp),
        color = AppColors.Swatch10
    )
    // Each of the three columns has weight 1f, so they split equally whatever width the two
    // dividers leave. weight resolves because these calls sit inside the Row's scope.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        showStatRow(
            modifier = Modifier.weight(1f),
            label = stringResource(R.string._12),
            value = stringResource(R.string.places)
        )
        // A fixed 32dp height gives the divider a definite size inside this wrap-content Row.
        VerticalDivider(modifier = Modifier.height(32.dp), color = AppColors.Swatch10)
        showStatRow(
            modifier = Modifier.weight(1f),
            label = stringResource(R.string._45),
            value = stringResource(R.string.hours_out)
        )
        VerticalDivider(modifier = Modifier.height(32.dp), color = AppColors.Swatch10)
        showStatRow(
            modifier = Modifier.weight(1f),
            label = stringResource(R.string._8_2),
            value = stringResource(R.string.avg_day)
        )
    }
}

@Composable
fun showGymRow() {
    // Uses the same layout as showHomeRow except for the padding, which is 6dp on top and 2dp
    // below instead of 6dp on both sides.
    Box(
        modifier = Modifier.fillMaxWidth().padding(top = 6.dp, bottom = 2.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_weekly_location_summary_ai_gym),
                contentDescription = null
            )
            // The fixed 140dp width, 8dp of it padding on each side, lines up the name column
            // across all place rows whatever the name's length.
            g_2.a(
                Modifier.width(140.dp).padding(horizontal = 8.dp),
                stringResource(R.string.gym),
                MaterialTheme.typography.labelLarge.copy(fontSize = 13.sp, fontWeight = FontWeight.W800),
                AppColors.Swatch18,
                false,
                TextAlign.Start,
                0
            )
            // The weighted Spacer takes all the leftover width and pushes the count to the right
            // edge. Because it consumes the free space, the Row's Center arrangement has no
            // visible effect.
            Spacer(modifier = Modifier.weight(1f))
            g_2.a(
                Modifier,
                stringResource(R.string._5_visits),
                MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.W600),
                AppColors.Swatch14,
                false,
                TextAlign.End,
                0
            )
        }
    }
}

@Composable
fun showHomeRow() {
    // Shares the icon, fixed-width name, spacer and trailing count pattern with showGymRow, with
    // 6dp of padding above and below.
    Box(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_weekly_location_summary_ai_home),
                contentDescription = null
            )
            g_2.a(
                Modifier.width(140.dp).padding(horizontal = 8.dp),
                stringResource(R.string.home),
                MaterialTheme.typography.labelLarge.copy(fontSize = 13.sp, fontWeight = FontWeight.W800),
                AppColors.Swatch18,
                false,
                TextAlign.Start,
                0
            )
            Spacer(modifier = Modifier.weight(1f))
            g_2.a(
                Modifier,
                stringResource(R.string._20_visits),
                MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.W600),
                AppColors.Swatch14,
                false,
                TextAlign.End,
                0
            )
        }
    }
}

@Composable
fun showOfficeRow() {
    // The Box lets the small image declared last be drawn over the row. The Row's 10dp top padding
    // leaves space above the pill for that overlay.
    Box(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_weekly_location_summary_ai_office),
                contentDescription = null
            )
            g_2.a(
                Modifier.width(140.dp).padding(horizontal = 8.dp),
                stringResource(R.string.office),
                MaterialTheme.typography.labelLarge.copy(fontSize = 13.sp, fontWeight = FontWeight.W800),
                AppColors.Swatch18,
                false,
                TextAlign.Start,
                0
            )
            Spacer(modifier = Modifier.weight(1f))
            // The pill is sized by wrapContentWidth to the arrow plus the text. Because background
            // comes before padding, the CircleShape fills the padded area, giving rounded ends on
            // a wider-than-tall shape.
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .background(Color(0xFFFEDBDC), CircleShape)
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_arrow_down_weekly),
                    contentDescription = null
                )
                g_2.a(
                    Modifier.wrapContentSize(),
                    stringResource(R.string._20_8_visits),
                    MaterialTheme.typography.labelMedium.copy(fontSize = 11.sp, fontWeight = FontWeight.W600),
                    Color(0xFF304C86),
                    false,
                    TextAlign.End,
                    0
                )
            }
        }
        // Declared after the Row, so it draws on top. TopEnd pins it to the Box's top-right
        // corner, over the row's 10dp top padding.
        Box(
            modifier = Modifier.align(Alignment.TopEnd).shadow(4.dp, CircleShape)
        ) {
            Image(
                painter = painterResource(R.drawable.ic_weekly_location_summary_ai_small),
                contentDescription = null
            )
        }
    }
}

@Composable
fun showWeeklySummary() {
    // Calendar icon followed by a two-line title block. The Column's 8dp start padding separates
    // the block from the icon. Its fillMaxWidth texts take the rest of the row, so the titles stay
    // start-aligned next to the icon.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_weekly_location_summary_calendar),
            contentDescription = null
        )
        Column(modifier = Modifier.padding(start = 8.dp)) {
            Text(
                text = stringResource(R.string.anna_weekly_summary),
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.Swatch18,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.W800)
            )
            Text(
                text = stringResource(R.string.week_of_jan_20_26),
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.Swatch14,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.W800)
            )
        }
    }
}

@Composable
fun showTopPlacesTitle() {
    // Full width and start-aligned with no padding of its own, so it starts at the card's content
    // edge.
    Text(
        text = stringResource(R.string.top_places),
        modifier = Modifier.fillMaxWidth(),
        color = AppColors.Swatch14,
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.W700)
    )
}

@Composable
fun showUnknownRow() {
    // Mirrors showOfficeRow apart from three details: a 6dp bottom padding, a name coloured with a
    // literal instead of an AppColors swatch, and an up-arrow drawable in the pill.
    Box(modifier = Modifier.fillMaxWidth().padding(bottom = 6.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_top_place_marketing_unknown),
                contentDescription = null
            )
            g_2.a(
                Modifier.width(140.dp).padding(horizontal = 8.dp),
                stringResource(R.string.unknown_bar),
                MaterialTheme.typography.labelLarge.copy(fontSize = 13.sp, fontWeight = FontWeight.W800),
                Color(0xFFCD0000),
                false,
                TextAlign.Start,
                0
            )
            Spacer(modifier = Modifier.weight(1f))
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .background(Color(0xFFFEDBDC), CircleShape)
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_arrow_up_weekly),
                    contentDescription = null
                )
                g_2.a(
                    Modifier.wrapContentSize(),
                    stringResource(R.string._12_12_visits),
                    MaterialTheme.typography.labelMedium.copy(fontSize = 11.sp, fontWeight = FontWeight.W600),
                    Color(0xFF304C86),
                    false,
                    TextAlign.End,
                    0
                )
            }
        }
        // Drawn after the Row and pinned to the top-right corner, the same overlay as in
        // showOfficeRow.
        Box(
            modifier = Modifier.align(Alignment.TopEnd).shadow(4.dp, CircleShape)
        ) {
            Image(
                painter = painterResource(R.drawable.ic_weekly_location_summary_ai_small),
                contentDescription = null
            )
        }
    }
}

@Composable
fun showPlacesSubtitle() {
    // Centred, with 20dp horizontal and 16dp vertical padding, spanning the full width.
    Text(
        text = stringResource(R.string.see_places_visited_time_spent_and_notable_stops),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp),
        color = AppColors.Swatch19,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.labelLarge
    )
}

@Composable
fun showComingSoon() {
    Text(
        text = stringResource(R.string.early_access_coming_soon),
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        color = AppColors.Swatch18,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.labelMedium
    )
}

@Composable
fun showWeeklySummaryPrompt() {
    // Uses the theme's onSurface colour rather than an AppColors swatch, so its colour follows the
    // active MaterialTheme.
    Text(
        text = stringResource(R.string.get_a_weekly_location_summary),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.W800)
    )
}

@Composable
fun showAiSummaryBanner() {
    Box(
        modifier = Modifier.fillMaxWidth().padding(top = 40.dp, bottom = 24.dp)
    ) {
        // wrapContentSize sizes this Box to the larger of its two children and centres it within
        // the full-width outer Box, which adds 40dp above and 24dp below.
        Box(modifier = Modifier.wrapContentSize().align(Alignment.Center)) {
            // The shadow comes before the border, so the 2dp ring at 20% alpha is drawn over the
            // shadowed circle.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .shadow(16.dp, CircleShape)
                    .border(2.dp, Color(0xFFCED3FC).copy(alpha = 0.2f), CircleShape)
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_weekly_location_summary_ai_large),
                    contentDescription = null
                )
            }
            // Declared second, so it draws above the large image. BottomEnd places it at the
            // bottom-right. The 90dp start padding makes this child at least 90dp plus the image
            // width wide, which can widen the wrapping Box.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(start = 90.dp)
                    .shadow(16.dp, CircleShape)
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_weekly_location_summary_ai),
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * values holds seven entries, index 0 for Monday through 6 for Sunday. Each entry sets its bar's
 * height fraction and, for bars not highlighted, its alpha. highlighted lists indices drawn in
 * highlightColor. In this code barWidth sets the height of the bar row, and barSpacing sets the
 * radius of each bar's top corners.
 */
@Composable
fun showWeekBarChart(
    values: List<Float>,
    modifier: Modifier = Modifier,
    locale: Locale = Locale.getDefault(),
    highlighted: Set<Int>,
    barWidth: Dp = 50.dp,
    barSpacing: Dp = 4.dp,
    barColor: Color = Color(0xFFF7B3AA),
    highlightColor: Color = Color(0xFFF38B7A),
    labelColor: Color = AppColors.Swatch14
) {
    // Returns before validating, so on reduced layouts a list of the wrong size emits nothing
    // instead of throwing.
    if (isReducedLayout(LocalContext.current)) {
        return
    }
    // Exactly seven values keep bar i aligned with day label i. For example, passing six values
    // throws IllegalArgumentException during composition.
    if (values.size != 7) {
        throw IllegalArgumentException("values must have 7 items")
    }
    // Narrow day names, Monday first, in the given locale
    val list = remember(locale) {
        // Keyed on locale, so the names are recomputed only when the locale argument changes.
        // NARROW_STANDALONE gives the shortest form, such as single letters in English.
        listOf(
            DayOfWeek.MONDAY,
            DayOfWeek.TUESDAY,
            DayOfWeek.WEDNESDAY,
            DayOfWeek.THURSDAY,
            DayOfWeek.FRIDAY,
            DayOfWeek.SATURDAY,
            DayOfWeek.SUNDAY
        ).map { it.getDisplayName(TextStyle.NARROW_STANDALONE, locale) }
    }
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Bottom alignment makes bars of different heights rise from a shared baseline.
        Row(
            modifier = Modifier.height(barWidth).fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Bottom
        ) {
            values.forEachIndexed { i, floatValue ->
                val l3 = if (highlighted.contains(i)) highlightColor else barColor.copy(alpha = floatValue)
                // weight(1f) gives all seven bars equal width. clip comes before background, so
                // only the shape with rounded top corners is filled.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(floatValue)
                        .clip(RoundedCornerShape(topStart = barSpacing, topEnd = barSpacing))
                        .background(l3)
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Each label also gets weight 1f, matching the bars, so every day name centres under its
        // bar.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            list.forEach { s ->
                Text(
                    text = s,
                    modifier = Modifier.weight(1f),
                    color = labelColor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.W600)
                )
            }
        }
    }
}
