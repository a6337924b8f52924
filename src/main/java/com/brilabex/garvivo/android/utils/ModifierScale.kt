package com.brilabex.garvivo.android.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale as drawScale

/** Scales the content by [scaleX] and [scaleY] (the pulsing paywall button). */
fun Modifier.scale(scaleX: Float, scaleY: Float): Modifier = drawScale(scaleX, scaleY)
