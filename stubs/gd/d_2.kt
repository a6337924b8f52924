// Stand-in for shortened library helpers (gd.d_2): r encodes chars [from, to) of input with the encoder (kotlinx-io); e is Compose material3's TextButton of another build.
package gd

import java.nio.CharBuffer
import java.nio.charset.CharsetEncoder

object d_2 {
    @JvmStatic fun r(encoder: CharsetEncoder, input: CharSequence, from: Int, to: Int): ByteArray {
        val out = encoder.encode(CharBuffer.wrap(input, from, to))
        return ByteArray(out.remaining()).also { out.get(it) }
    }

    /** A TextButton of another build (onClick, modifier, a style flag, shape, colors, border, content); content is the lowered RowScope lambda. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun e(onClick: () -> Unit, modifier: Any?, styleFlag: Boolean, shape: Any?, colors: Any?, border: Any?, content: Any?, composer: Any?, flags: Int) =
        androidx.compose.material3.TextButton(onClick = onClick, modifier = modifier as? androidx.compose.ui.Modifier ?: androidx.compose.ui.Modifier) {
            (content as Function3<Any?, Any?, Any?, Any?>).invoke(this, composer, 0)
        }
}
