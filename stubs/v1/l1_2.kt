// Stand-in for Jetpack Compose foundation's scrolling under a shortened package (v1.l1_2): a is rememberScrollState, b is horizontalScroll (accepted and kept, as the stand-in's scroll modifiers are).
package v1

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.ui.Modifier

object l1_2 {
    @JvmStatic fun a(composer: Any?): ScrollState = rememberScrollState()

    @JvmStatic fun b(modifier: Any?, state: ScrollState, reverseScrolling: Boolean): Modifier =
        (modifier as? Modifier ?: Modifier).horizontalScroll(state, reverseScrolling = reverseScrolling)
}
