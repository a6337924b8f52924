package com.brilabex.garvivo.android.onboarding.permissions

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brilabex.garvivo.android.R
import theme.TextPrimary
import theme.TextSecondary

/** One review of the rate-app screen: its title in bold over its description; a tap reveals the next. */
@Composable
fun ReviewItem(@StringRes titleRes: Int, @StringRes descRes: Int, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Text(stringResource(titleRes), color = TextPrimary, fontWeight = FontWeight.Bold)
        Text(stringResource(descRes), modifier = Modifier.padding(top = 4.dp), color = TextSecondary)
    }
}

/** The colour of a privacy-center tag. */
enum class TagTypes(val background: Color, val text: Color) {
    ProminentPink(Color(0xFFFFE3EC), Color(0xFFD81B60)),
    InfoGreen(Color(0xFFE3F6E8), Color(0xFF2E7D32)),
    ActionYellow(Color(0xFFFFF6D6), Color(0xFFB26A00)),
}

/** A card with an info text over a row of tags (content). tagsList holds the tags' texts. */
@Composable
fun PrivacyCenterItemContainer(infoText: String, tagsList: List<String>, content: @Composable () -> Unit) {
    Column(
        Modifier.fillMaxWidth().padding(16.dp).background(Color.White, RoundedCornerShape(16.dp)).padding(16.dp)
    ) {
        Text(infoText, color = TextSecondary)
        Row(Modifier.padding(top = 12.dp)) { content() }
    }
}

/** A tag in its type's colours; the × after the text deletes it. */
@Composable
fun PrivacyCenterTag(text: String, type: TagTypes, onDeleteClick: () -> Unit) {
    Row(Modifier.padding(end = 8.dp).background(type.background, RoundedCornerShape(12.dp)).padding(8.dp)) {
        Text(text, color = type.text)
        Text("×", modifier = Modifier.padding(start = 6.dp).clickable(onClick = onDeleteClick), color = type.text)
    }
}

/** The title of the weekly location summary sample. */
@Composable
fun SummaryHeader() {
    Column(Modifier.fillMaxWidth().padding(24.dp)) {
        Text(stringResource(R.string.get_a_weekly_location_summary), color = TextPrimary, fontWeight = FontWeight.Bold)
        Text(stringResource(R.string.anna_weekly_summary), modifier = Modifier.padding(top = 4.dp), color = TextSecondary)
    }
}

@Composable
fun SummaryHighlights() = SummarySection(R.string.weekly_summary_highlights)

@Composable
fun SummaryPlaces() = SummarySection(R.string.weekly_summary_places)

@Composable
fun SummaryStatistics() = SummarySection(R.string.weekly_summary_statistics)

@Composable
fun SummaryFooter() {
    Text(stringResource(R.string.weekly_summary_footer), modifier = Modifier.padding(24.dp), color = TextSecondary)
}

/** A section card of the weekly summary sample. */
@Composable
private fun SummarySection(@StringRes titleRes: Int) {
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp)
            .background(Color.White, RoundedCornerShape(16.dp)).padding(16.dp)
    ) {
        Text(stringResource(titleRes), color = TextPrimary, fontWeight = FontWeight.Bold)
    }
}
