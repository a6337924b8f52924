// Stand-in for shortened library helpers (gd.d_2): r encodes chars [from, to) of input with the encoder (kotlinx-io); s checks the coroutine is still active (kotlinx-coroutines).
package gd

import java.nio.CharBuffer
import kotlinx.coroutines.ensureActive
import java.nio.charset.CharsetEncoder

object d_2 {
    @JvmStatic fun r(encoder: CharsetEncoder, input: CharSequence, from: Int, to: Int): ByteArray {
        val out = encoder.encode(CharBuffer.wrap(input, from, to))
        return ByteArray(out.remaining()).also { out.get(it) }
    }

    /** ensureActive: throws when the context's job was cancelled. */
    @JvmStatic fun s(context: kotlin.coroutines.CoroutineContext) = context.ensureActive()
}
