package app.socket

import app.camera2.MultiHandler
import java.io.OutputStream
import java.nio.charset.Charset

/**
 * Writes frames to a connection's stream: the opcode byte, the length (4 bytes, big-endian),
 * then the payload. Its listener gets the connection's events.
 */
class ByteSink(private val out: OutputStream) {
    @JvmField
    var listener: MultiHandler? = null

    fun write(bytes: ByteArray, opcode: Byte) {
        val size = bytes.size
        out.write(opcode.toInt())
        out.write(byteArrayOf((size ushr 24).toByte(), (size ushr 16).toByte(), (size ushr 8).toByte(), size.toByte()))
        out.write(bytes)
        out.flush()
    }

    companion object {
        @JvmField
        val CHARSET: Charset = Charsets.UTF_8
    }
}
