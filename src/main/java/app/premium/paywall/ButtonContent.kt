/*
 * Emits the stored annotated text through z2_2.c inside a row scope, with the final argument taken
 * from the value currently provided by i3_2.a.
 */
package app.premium.paywall

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import t2.i3_2
import t2.z2_2

class ButtonContent(
    private val text: AnnotatedString,
    private val kind: Int,
) {
    @Composable
    fun RowScope.Content() {
        // Throws ClassCastException if the value read from i3_2.a is not a t2.h3_2, before z2_2.c
        // is reached.
        val localMaterialTheme = i3_2.a.current as t2.h3_2
        z2_2.c(
            text,
            null,
            0L,
            0L,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            localMaterialTheme.j,
        )
    }
}
