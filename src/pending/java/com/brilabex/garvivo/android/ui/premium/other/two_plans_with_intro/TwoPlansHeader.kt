/*
 * Returns the content lambda for an AnimatedContent keyed on an expanded flag, with the intro step
 * deciding the layout. The back row, centred title and current step content appear only when
 * expanded and the step has moved past IntroStep.Welcome. When collapsed, or expanded on Welcome,
 * the title from the state is rendered instead. Clicks leave only as TwoPlansAction values.
 */
package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro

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
import com.facebook.appevents.f_2
import com.brilabex.garvivo.android.R

// Expanded past the welcome step: back button, "other plans" title and the step content; otherwise the title.
fun twoPlansHeader(
    content: TwoPlansViewModel.UiState.Content,
    onAction: (TwoPlansAction) -> Unit,
): @Composable AnimatedContentScope.(Boolean) -> Unit = { expanded ->
    if (expanded && content.step != IntroStep.Welcome) {
        Column {
            Box(Modifier.fillMaxWidth()) {
                // Back is only reported through onAction, and no state is changed here.
                IconButton(onClick = { onAction(TwoPlansAction.Back) }) {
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
            // The step content gets the same onAction, so its actions reach the same handler as
            // Back.
            IntroStepContent(content.step, onAction)
        }
    } else {
        // This branch serves both the collapsed header and the Welcome step, so Welcome never
        // shows the back row. Its text is content.title from the state, not a string resource.
        f_2.b(
            Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            content.title,
            MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.W800),
            MaterialTheme.colorScheme.onSurface,
            false,
            TextAlign.Center,
        )
    }
}
