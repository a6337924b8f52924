package ns

import ad.s_2
import bv.g0_2
import kotlin.text.Charsets
import ks.a0_2

public class TextContent(public val text: String, private val contentType: ks.f_2, options: a0_2? = null) : OutgoingContent.ByteArrayContent() {

    // Encoded with the charset of the content type, UTF-8 when it has none
    private val bytes: ByteArray = g0_2.O(text, s_2.f(contentType) ?: Charsets.UTF_8)

    /**
     * This counts encoded bytes, not characters, so multi-byte characters make it larger than
     * text.length.
     */
    override fun a(): Long = bytes.size.toLong()

    override fun b(): ks.f_2 = contentType

    override fun d(): ByteArray = bytes

    override fun toString(): String = "TextContent[$contentType] \"${text.take(30)}\""
}
