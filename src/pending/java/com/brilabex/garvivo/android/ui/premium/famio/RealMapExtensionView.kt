/*
 * Hosts a Compose screen inside a FrameLayout. A ComposeView is created once at construction and
 * draws MapExtensionContent from the observable state holder, so assigning state.value makes it
 * redraw.
 */
package com.brilabex.garvivo.android.ui.premium.famio

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import mapextension.MapExtensionContent
import mapextension.MapExtensionState

class RealMapExtensionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0) :
    FrameLayout(context, attrs, defStyleAttrs) {

    val state = mutableStateOf(MapExtensionState())

    init {
        ComposeView(context).apply {
            setContent {
                MapExtensionContent(state.value)
            }
            this@RealMapExtensionView.addView(this)
        }
    }

    companion object
}
