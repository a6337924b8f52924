/*
 * Builds a weekly places summary from Compose pieces. WeeklySummaryCard stacks a title row, a
 * three-figure stats strip, a header and one row per place inside an accent-coloured Card, in the
 * order it calls them. Every figure and label comes from string and drawable resources, so none of
 * these composables takes data except WeekdayBarChart, which draws seven caller-supplied values
 * over narrow weekday names. StatsSection and WeekdayBarChart both consult ViewUtils.isMobile on
 * the current context and emit nothing when it returns true. The remaining texts and the
 * overlapping image pair in AiSummaryCard are not called from this file.
 */
package app.dispatch4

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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.facebook.appevents.f_2
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.utils.ViewUtils

import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

import ui.theme.DispatchAccent
import ui.theme.DispatchSection
import ui.theme.DispatchTextHint
import ui.theme.DispatchTextPrimary
import ui.theme.DispatchTextSecondary
import ui.theme.DispatchTextTertiary

/**
 * Shows a value above a smaller label, both centred and filling the width. The caller's modifier
 * comes first, so a weight passed from a Row decides this column's share, and 2 dp of padding is
 * added on each side of it.
 */
@Composable
fun StatRow(modifier: Modifier, value: String, label: String) {
    Column(
        modifier = modifier.padding(horizontal = 2.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = value,
            modifier = Modifier.fillMaxWidth(),
            color = DispatchTextPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall.copy(fontSize = 23.sp, fontWeight = FontWeight.SemiBold),
        )
        Text(
            text = label,
            modifier = Modifier.fillMaxWidth(),
            color = DispatchTextTertiary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelMedium.copy(fontSize = 11.sp),
        )
    }
}

/**
 * Card lays its content out as a column, so the call order below is the top-to-bottom order on
 * screen. The 20 dp horizontal padding is applied outside the card, insetting it from its parent
 * rather than padding its content.
 */
@Composable
fun WeeklySummaryCard() {
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        colors = CardDefaults.cardColors(containerColor = DispatchAccent),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
        WeeklySummary()
        StatsSection()
        TopPlacesHeader()
        HomeVisitsItem()
        OfficeVisitsItem()
        GymVisitsItem()
        UnknownVisitsItem()
    }
}

@Composable
fun StatsSection() {
    // Returning here drops both the divider and the whole stats row. On that branch the card goes
    // straight from the title row to the top-places header.
    if (ViewUtils.isMobile(LocalContext.current)) {
        return
    }
    HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp), color = DispatchSection)
    // Each StatRow gets weight 1f, so after the two 32 dp dividers take their own width the three
    // columns split what is left equally, and each figure centres in its own third.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StatRow(Modifier.weight(1f), stringResource(id = R.string._12), stringResource(id = R.string.places))
        VerticalDivider(modifier = Modifier.height(32.dp), color = DispatchSection)
        StatRow(Modifier.weight(1f), stringResource(id = R.string._45), stringResource(id = R.string.hours_out))
        VerticalDivider(modifier = Modifier.height(32.dp), color = DispatchSection)
        StatRow(Modifier.weight(1f), stringResource(id = R.string._8_2), stringResource(id = R.string.avg_day))
    }
}

/**
 * One place row: an icon, a label slot fixed at 140 dp wide (8 dp padding on either side leaves
 * 124 dp for text), then the visit count.
 */
@Composable
fun GymVisitsItem() {
    Box(
        modifier = Modifier.fillMaxWidth().padding(top = 6.dp, bottom = 2.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_location_card_gym),
                contentDescription = null,
            )
            f_2.a(
                modifier = Modifier.width(140.dp).padding(horizontal = 8.dp),
                text = stringResource(id = R.string.gym),
                style = MaterialTheme.typography.labelLarge.copy(fontSize = 13.sp, fontWeight = FontWeight.ExtraBold),
                color = DispatchTextPrimary,
                textAlign = TextAlign.Start,
            )
            // The weighted Spacer takes all leftover width and pushes the count to the right edge.
            // Because it absorbs the free space, the Row's Center arrangement has nothing left to
            // distribute.
            Spacer(modifier = Modifier.weight(1f))
            f_2.a(
                text = stringResource(id = R.string._5_visits),
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold),
                color = DispatchTextSecondary,
                textAlign = TextAlign.End,
            )
        }
    }
}

/**
 * Same layout as GymVisitsItem, but with 6 dp of padding both above and below instead of 6 dp
 * above and 2 dp below.
 */
@Composable
fun HomeVisitsItem() {
    Box(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_home_card_location),
                contentDescription = null,
            )
            f_2.a(
                modifier = Modifier.width(140.dp).padding(horizontal = 8.dp),
                text = stringResource(id = R.string.home),
                style = MaterialTheme.typography.labelLarge.copy(fontSize = 13.sp, fontWeight = FontWeight.ExtraBold),
                color = DispatchTextPrimary,
                textAlign = TextAlign.Start,
            )
            Spacer(modifier = Modifier.weight(1f))
            f_2.a(
                text = stringResource(id = R.string._20_visits),
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold),
                color = DispatchTextSecondary,
                textAlign = TextAlign.End,
            )
        }
    }
}

/**
 * Like the other place rows, except the count sits in a tinted pill with a trend arrow, and a
 * second small image is overlaid on the Box's top-end corner.
 */
@Composable
fun OfficeVisitsItem() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // The 10 dp top padding sits on the row, not on the Box. This leaves a strip above the row
        // content that the top-end badge can extend into.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_office_card_location),
                contentDescription = null
            )
            f_2.a(
                modifier = Modifier
                    .width(140.dp)
                    .padding(horizontal = 8.dp),
                text = stringResource(id = R.string.office),
                style = MaterialTheme.typography.labelLarge.copy(fontSize = 13.sp, fontWeight = FontWeight.ExtraBold),
                color = DispatchTextPrimary,
                textAlign = TextAlign.Start
            )
            Spacer(
                modifier = Modifier.weight(1f)
            )
            // background is applied before padding, so the circular tint also covers the padded
            // area around the arrow and text, which gives the pill its shape.
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .background(Color(0xFFFEDBDC), CircleShape)
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_down_weekly),
                    contentDescription = null
                )
                f_2.a(
                    modifier = Modifier.wrapContentSize(),
                    text = stringResource(id = R.string._20_8_visits),
                    style = MaterialTheme.typography.labelMedium.copy(fontSize = 11.sp, fontWeight = FontWeight.SemiBold),
                    color = Color(0xFF304C86),
                    textAlign = TextAlign.End
                )
            }
        }
        // Declared after the Row, so it is drawn on top of it. shadow with a positive elevation
        // also clips the content to the circle by default.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .shadow(4.dp, CircleShape)
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_weekly_location_summary_ai_small),
                contentDescription = null
            )
        }
    }
}

/**
 * Calendar icon followed by a two-line title column. The Column's fillMaxWidth texts make it take
 * the width left after the icon and its 8 dp start padding.
 */
@Composable
fun WeeklySummary() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_weekly_location_summary_calendar),
            contentDescription = null
        )

        Column(
            modifier = Modifier.padding(start = 8.dp),
        ) {
            Text(
                text = stringResource(id = R.string.anna_weekly_summary),
                modifier = Modifier.fillMaxWidth(),
                color = DispatchTextPrimary,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.ExtraBold),
            )

            Text(
                text = stringResource(id = R.string.week_of_jan_20_26),
                modifier = Modifier.fillMaxWidth(),
                color = DispatchTextSecondary,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.ExtraBold),
            )
        }
    }
}

/**
 * Has no padding of its own, so its inset depends entirely on the container it is placed in;
 * inside WeeklySummaryCard that is the card's own edges.
 */
@Composable
fun TopPlacesHeader() {
    Text(
        text = stringResource(R.string.top_places),
        modifier = Modifier.fillMaxWidth(),
        color = DispatchTextSecondary,
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold),
    )
}

/**
 * Mirrors OfficeVisitsItem, but with an upward arrow, a red label colour and 6 dp of bottom
 * padding on the outer Box.
 */
@Composable
fun UnknownVisitsItem() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 6.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_unknown_card_location),
                contentDescription = null
            )
            f_2.a(
                modifier = Modifier
                    .width(140.dp)
                    .padding(horizontal = 8.dp),
                text = stringResource(id = R.string.unknown_bar),
                style = MaterialTheme.typography.labelLarge.copy(fontSize = 13.sp, fontWeight = FontWeight.ExtraBold),
                color = Color(0xFFCD0000),
                textAlign = TextAlign.Start
            )
            Spacer(
                modifier = Modifier.weight(1f)
            )
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .background(Color(0xFFFEDBDC), CircleShape)
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_up_weekly),
                    contentDescription = null
                )
                f_2.a(
                    modifier = Modifier.wrapContentSize(),
                    text = stringResource(id = R.string._12_12_visits),
                    style = MaterialTheme.typography.labelMedium.copy(fontSize = 11.sp, fontWeight = FontWeight.SemiBold),
                    color = Color(0xFF304C86),
                    textAlign = TextAlign.End
                )
            }
        }
        // Same top-end overlay as in OfficeVisitsItem. It is drawn last, so it sits above the row
        // and its pill.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .shadow(4.dp, CircleShape)
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_weekly_location_summary_ai_small),
                contentDescription = null
            )
        }
    }
}

/**
 * Centred hint text, inset 20 dp at the sides and 16 dp above and below.
 */
@Composable
fun SeePlacesHint() {
    Text(
        text = stringResource(R.string.see_places_visited_time_spent_and_notable_stops),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp),
        color = DispatchTextHint,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.labelLarge,
    )
}

@Composable
fun ComingSoonText() {
    Text(
        text = stringResource(R.string.early_access_coming_soon),
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        color = DispatchTextPrimary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.labelMedium,
    )
}

/**
 * Unlike the other texts here, it takes its colour from the MaterialTheme colour scheme rather
 * than the fixed Dispatch palette, so it follows the theme's onSurface value.
 */
@Composable
fun WeeklySummaryPrompt() {
    Text(
        text = stringResource(R.string.get_a_weekly_location_summary),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.ExtraBold),
    )
}

/**
 * Two overlapping circular images centred in a full-width area, with 40 dp above and 24 dp below.
 */
@Composable
fun AiSummaryCard() {
    Box(
        modifier = Modifier.fillMaxWidth().padding(top = 40.dp, bottom = 24.dp),
    ) {
        // wrapContentSize makes this Box as large as its largest child. The badge's 90 dp start
        // padding counts toward the badge's width, so the Box spans at least 90 dp plus the badge,
        // and the badge lands at the bottom right, offset from the centred main image.
        Box(modifier = Modifier.wrapContentSize().align(Alignment.Center)) {
            // shadow comes before border, so the 16 dp shadow is cast by the circle and clips to
            // it. The faint 2 dp ring at 20% alpha is then drawn on that circle's edge.
            Box(
                modifier = Modifier.align(Alignment.Center).shadow(16.dp, CircleShape)
                    .border(2.dp, Color(0xFFCED3FC).copy(alpha = 0.2f), CircleShape),
            ) {
                // drawable referenced by its raw resource id
                Image(
                    painter = painterResource(id = 2131231957),
                    contentDescription = null,
                )
            }
            Box(
                modifier = Modifier.align(Alignment.BottomEnd).padding(start = 90.dp).shadow(16.dp, CircleShape),
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_weekly_location_summary_ai),
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * Draws seven bars over narrow weekday initials, with index 0 as Monday through index 6 as Sunday.
 * highlightedIndices uses the same indexes, so {5, 6} marks Saturday and Sunday.
 */
@Composable
fun WeekdayBarChart(
    values: List<Number>,
    modifier: Modifier = Modifier,
    locale: Locale = Locale.getDefault(),
    highlightedIndices: Set<Int>,
    heightDp: Float = 50f,
    barGapDp: Float = 4f,
    barColor: Color = Color(0xFFF7B3AA),
    highlightColor: Color = Color(0xFFF38B7A),
    labelColor: Color = DispatchTextSecondary,
) {
    // This check runs before the size check. On that branch, a list of the wrong length returns
    // silently instead of throwing.
    if (ViewUtils.isMobile(LocalContext.current)) {
        return
    }
    // The seven bars must line up with the seven day labels below, so any other size throws
    // IllegalArgumentException.
    require(values.size == 7) { "values must have 7 items" }
    // Keyed on locale, so the names are rebuilt only when the locale changes. NARROW_STANDALONE
    // gives the shortest standalone form, such as single letters in English.
    val dayLabels = remember(locale) {
        listOf(DayOfWeek.MONDAY, DayOfWeek.TUESDAY, DayOfWeek.WEDNESDAY, DayOfWeek.THURSDAY, DayOfWeek.FRIDAY, DayOfWeek.SATURDAY, DayOfWeek.SUNDAY).map { it.getDisplayName(TextStyle.NARROW_STANDALONE, locale) }
    }
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Bottom alignment makes the bars grow upward from a shared baseline at the foot of the
        // heightDp-tall row.
        Row(modifier = Modifier.height(heightDp.dp).fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Bottom) {
            values.forEachIndexed { index, value ->
                val fraction = value.toFloat()
                // Each value is used both as the bar's share of the row height and, for bars that
                // are not highlighted, as the alpha of barColor. With the default height of 50, a
                // value of 0.5 gives a 25 dp bar at half opacity, while a highlighted bar keeps
                // highlightColor's own alpha. Every bar has weight 1f, so the seven share the
                // width equally, and only the top corners are rounded, with a radius of barGapDp
                // dp.
                Box(modifier = Modifier.weight(1f).fillMaxHeight(fraction).clip(RoundedCornerShape(topStart = barGapDp.dp, topEnd = barGapDp.dp)).background(if (highlightedIndices.contains(index)) highlightColor else barColor.copy(alpha = fraction)))
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            // The labels use weight 1f just as the bars do, so each initial centres under its bar.
            dayLabels.forEach { label -> Text(text = label, modifier = Modifier.weight(1f), color = labelColor, textAlign = TextAlign.Center, style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold)) }
        }
    }
}
