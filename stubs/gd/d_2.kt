// Stand-in for kotlinx-io's charset helpers under a shortened name (gd.d_2): r encodes chars [from, to) of input with the encoder.
package gd

import java.nio.CharBuffer
import java.nio.charset.CharsetEncoder

object d_2 {
    @JvmStatic fun r(encoder: CharsetEncoder, input: CharSequence, from: Int, to: Int): ByteArray {
        val out = encoder.encode(CharBuffer.wrap(input, from, to))
        return ByteArray(out.remaining()).also { out.get(it) }
    }
}
