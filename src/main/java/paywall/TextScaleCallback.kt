/*
 * Serves as a text-layout callback that either steps a font size down or marks sizing as done.
 * Each call either writes into styleState a copy of the current style with its size value
 * multiplied by 0.9, or sets finishedState to true. Mode 0 shrinks while textLayoutResult.d()
 * holds and v_2.c of the size exceeds 16f. Any other mode shrinks while the upper 32 bits of the
 * result's c are below b.d.
 */
package paywall

import app.ui.k_2
import androidx.compose.runtime.MutableState
import h5.v_2
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.TextLayoutResult

internal class TextScaleCallback(
    private val styleState: MutableState<TextStyle>,
    private val finishedState: MutableState<Boolean>,
    private val mode: Int,
) : (TextLayoutResult) -> Unit {
    override fun invoke(textLayoutResult: TextLayoutResult) {
        when (mode) {
            0 -> {
                if (textLayoutResult.d() && v_2.c(styleState.value.a.b) > 16f) {
                    // Shrink the font size by 10 %
                    val style = styleState.value
                    val size = styleState.value.a.b
                    k_2.n(size)
                    // Only bits 32–39 of the packed size are carried into k_2.P, together with the
                    // scaled value.
                    styleState.value = TextStyle.b(
                        style, 0L, k_2.P(0xff00000000L and size, (v_2.c(size) * 0.9).toFloat()),
                        null, null, 0L, null, 0, 0L, null, null, 16777213
                    )
                } else {
                    finishedState.value = true
                }
            }
            else -> {
                if ((textLayoutResult.c shr 32).toInt() < textLayoutResult.b.d) {
                    // Shrink the font size by 10 %
                    val style = styleState.value
                    val size = styleState.value.a.b
                    k_2.n(size)
                    styleState.value = TextStyle.b(
                        style, 0L, k_2.P(0xff00000000L and size, (v_2.c(size) * 0.9).toFloat()),
                        null, null, 0L, null, 0, 0L, null, null, 16777213
                    )
                } else {
                    finishedState.value = true
                }
            }
        }
    }
}
