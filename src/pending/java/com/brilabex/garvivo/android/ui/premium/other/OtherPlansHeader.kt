/*
 * Returns the content lambda for an AnimatedContent keyed on an expanded flag, so the header
 * animates between two layouts. When expanded and other plans are present, it shows a back row
 * with a centred title above the plan list. In every other case, including expanded with
 * otherPlans null, it shows only the paywall headline. User input leaves only through onAction.
 */
package com.brilabex.garvivo.android.ui.premium.other

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brilabex.garvivo.android.R

// Expanded: back button, "other plans" title and the plan list; otherwise the paywall title.
fun otherPlansHeader(
    content: OtherPlansViewModel.UiState.Content,
    onAction: (OtherPlansAction) -> Unit,
): @Composable AnimatedContentScope.(Boolean) -> Unit = { expanded ->
    if (expanded && content.otherPlans != null) {
        Column {
            Box(Modifier.fillMaxWidth()) {
                // The back press is only reported through onAction, and this lambda changes no
                // state itself.
                IconButton(onClick = { onAction(OtherPlansAction.Back) }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                // The horizontal padding keeps the centred title clear of the icon button that
                // shares the Box.
                Text(
                    text = stringResource(R.string.other_plans),
                    modifier = Modifier.align(Alignment.Center).padding(horizontal = 60.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.W800),
                )
            }
            // This branch is reached only when otherPlans is non-null, as checked above.
            OtherPlansList(content.otherPlans, onAction)
        }
    } else {
        // The collapsed headline keeps the same W800 weight as the expanded title but uses the
        // larger headlineSmall style.
        Text(
            text = stringResource(R.string.map_paywall_title),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.W800),
        )
    }
}
