package com.brilabex.garvivo.android.utils

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The app's icon button: the close buttons of the support card and the paywall sheet. */
@Composable
fun AppIconButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier, enabled = enabled) { content() }
}

/** An [AppIconButton] under the name the paywall screens call, with the same arguments in order. */
@Composable
fun IconActionButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable () -> Unit) =
    AppIconButton(onClick, modifier, enabled, content)
