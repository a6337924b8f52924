/*
 * Copies a Compose boolean state into a MutableStateFlow while the composable is in composition,
 * so non-Compose code can observe it.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
internal fun WebViewStateCollector(
    canCloseState: State<Boolean>,
    canClose: MutableStateFlow<Boolean>,
) {
    LaunchedEffect(Unit) {
        // Emits only when the value changes, so a switch from false to true sets the flow to true.
        snapshotFlow { canCloseState.value }
            .collect { newValue ->
                canClose.value = newValue
            }
    }
}
