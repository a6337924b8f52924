// Stand-in for kotlinx-io under shortened names (aw): a byte source (j_2) and the in-memory buffer (a_2) every source reads through.
package aw

/** A byte source; everything it holds is in its buffer. */
interface j_2 {
    val buffer: a_2
}

/** An in-memory byte buffer; c is its size in bytes. */
class a_2 : j_2 {
    private val bytes = java.io.ByteArrayOutputStream()
    @JvmField var c: Long = 0L

    override val buffer: a_2 get() = this

    /** Appends the first count bytes of source. */
    fun n(count: Int, source: ByteArray) {
        bytes.write(source, 0, count)
        c += count
    }

    /** Takes every byte out of the buffer. */
    fun readAll(): ByteArray {
        val all = bytes.toByteArray()
        bytes.reset()
        c = 0L
        return all
    }
}

/** Reading helpers: g reads the rest as UTF-8 text, f reads byteCount bytes (-1: all). */
object k_2 {
    @JvmStatic fun g(source: j_2): String = String(source.buffer.readAll(), Charsets.UTF_8)

    @JvmStatic fun f(source: j_2, byteCount: Int): ByteArray {
        val all = source.buffer.readAll()
        if (byteCount < 0 || byteCount >= all.size) return all
        source.buffer.n(all.size - byteCount, all.copyOfRange(byteCount, all.size))
        return all.copyOf(byteCount)
    }
}
