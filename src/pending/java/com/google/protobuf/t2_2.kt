/*
 * An InputStream adapter over one of several byte sources, with the kind in a deciding how b is
 * cast and read. Kind 0 reads a ByteBuffer, kind 1 a channel-like object, kind 2 a Buffer and kind
 * 3 a RealBufferedSource, while kind 4 delegates to another t2_2. Single-byte reads mask with 0xFF
 * so that -1 only ever means end of stream. Only kind 0 supports mark and reset, and only kind 3
 * has a segment-by-segment transferTo.
 */
package com.google.protobuf

import androidx.compose.foundation.lazy.layout.i1_2
import buffers.Buffer
import buffers.RealBufferedSource
import buffers.SegmentPool
import buffers.Util
import channels.ChannelUtils
import coroutines.CoroutineRunner
import io.ktor.utils.io.t_2
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.InvalidMarkException

class t2_2 : InputStream {

    @JvmField
    val a: Int

    @JvmField
    val b: Any

    constructor(x: Any, kind: Int) : super() {
        this.a = kind
        this.b = x
    }

    /**
     * The slice becomes b under kind 0, so it must be a ByteBuffer for the casts in read and
     * available to succeed.
     */
    constructor(byteString: u2_2) : super() {
        this.a = 0
        this.b = byteString.a.slice()
    }

    override fun read(): kotlin.Int {
        return when (a) {
            0 -> {
                val buffer = b as ByteBuffer
                // Masking maps a stored byte of -1 (0xFF) to 255 instead of -1, which would
                // otherwise look like end of stream.
                if (!buffer.hasRemaining()) -1 else buffer.get().toInt() and 0xFF
            }
            1 -> {
                val channel = b as t_2
                // When h() is false and the channel's pending buffer is exhausted, this blocks
                // until the coroutine runs, then checks h() again before reading one byte;
                // otherwise it returns -1.
                if (!channel.h()) {
                    if (channel.e().exhausted()) {
                        CoroutineRunner.runBlocking(i1_2(channel, null, 19))
                    }
                    if (!channel.h()) {
                        return channel.e().readByte().toInt() and 0xFF
                    }
                }
                -1
            }
            2 -> {
                val source = b as Buffer
                if (source.size <= 0L) -1 else {
                    source.readByte().toInt() and 0xFF
                }
            }
            3 -> {
                val source = b as RealBufferedSource
                val buffer = source.buffer
                if (source.closed) throw IOException("closed")
                // The source is refilled with up to 8192 bytes only when the local buffer is
                // empty, and a -1 from that refill means end of stream.
                if (buffer.size == 0L && source.source.read(buffer, 8192L) == -1L) -1 else {
                    buffer.readByte().toInt() and 0xFF
                }
            }
            else -> (b as t2_2).read()
        }
    }

    override fun read(bytes: ByteArray, off: kotlin.Int, len: kotlin.Int): kotlin.Int {
        return when (a) {
            0 -> {
                val buffer = b as ByteBuffer
                if (!buffer.hasRemaining()) -1
                else {
                    // Never copies more than remains: with 10 bytes remaining and len 16, it
                    // copies 10 and returns 10.
                    val readBytes = len.coerceAtMost(buffer.remaining())
                    buffer.get(bytes, off, readBytes)
                    readBytes
                }
            }
            1 -> {
                val channel = b as t_2
                if (!channel.h()) {
                    if (channel.e().exhausted()) {
                        CoroutineRunner.runBlocking(i1_2(channel, null, 19))
                    }
                    val pending = channel.e()
                    // Only what is already pending is requested, e.g. 5 pending bytes and len 100
                    // gives 5. The third argument is an end index (off plus count), not a length.
                    val min = minOf(pending.size.toInt(), len)
                    val read = channel.e().readAtMostTo(off, min + off, bytes)
                    if (read >= 0) {
                        return read
                    }
                    // A negative read while h() is still false returns 0 rather than -1, so the
                    // caller does not treat it as end of stream.
                    if (!channel.h()) {
                        return 0
                    }
                }
                -1
            }
            2 -> (b as Buffer).read(bytes, off, len)
            3 -> {
                val source = b as RealBufferedSource
                val sink = source.buffer
                if (source.closed) throw IOException("closed")
                // Offset and length are checked against the array before any refill happens.
                Util.checkOffsetAndCount(bytes.size.toLong(), off.toLong(), len.toLong())
                if (sink.size == 0L && source.source.read(sink, 8192L) == -1L) -1
                else sink.read(bytes, off, len)
            }
            else -> (b as t2_2).read(bytes, off, len)
        }
    }

    private fun h() {}

    override fun available(): kotlin.Int {
        // Kind 1 has no case here, so it uses the base InputStream answer of 0.
        return when (a) {
            0 -> (b as ByteBuffer).remaining()
            // The Long size is capped at Int.MAX_VALUE because available() returns Int; a
            // 3000000000-byte buffer reports 2147483647.
            2 -> minOf((b as Buffer).size, 2147483647L).toInt()
            3 -> {
                val source = b as RealBufferedSource
                if (source.closed) throw IOException("closed")
                minOf(source.buffer.size, 2147483647L).toInt()
            }
            4 -> (b as t2_2).available()
            else -> super.available()
        }
    }

    override fun close() {
        // Kind 2 closes nothing, so its Buffer stays usable. Kind 4 closes itself and then the
        // stream it wraps.
        when (a) {
            1 -> ChannelUtils.cancel(b as t_2)
            2 -> Unit
            3 -> (b as RealBufferedSource).close()
            4 -> {
                super.close()
                (b as t2_2).close()
                return
            }
            else -> super.close()
        }
    }

    /**
     * Uses the ByteBuffer's own mark, so readlimit is ignored. Other kinds fall back to the base
     * class, where mark does nothing and reset throws.
     */
    override fun mark(readlimit: kotlin.Int) {
        when (a) {
            0 -> (b as ByteBuffer).mark()
            else -> super.mark(readlimit)
        }
    }

    override fun markSupported(): kotlin.Boolean {
        return when (a) {
            0 -> true
            else -> super.markSupported()
        }
    }

    override fun reset() {
        when (a) {
            0 -> try {
                (b as ByteBuffer).reset()
            } catch (e: InvalidMarkException) {
                // Calling reset before any mark raises InvalidMarkException, which is rethrown as
                // the IOException that InputStream callers expect.
                throw IOException(e)
            }
            else -> super.reset()
        }
    }

    override fun toString(): String {
        return when (a) {
            2 -> "${b as Buffer}.inputStream()"
            3 -> "${b as RealBufferedSource}.inputStream()"
            else -> super.toString()
        }
    }

    override fun transferTo(out: OutputStream): kotlin.Long {
        return when (a) {
            3 -> {
                val source = b as RealBufferedSource
                val buffer = source.buffer
                if (source.closed) throw IOException("closed")
                var totalBytesWritten = 0L

                // Each pass writes out everything currently buffered. The loop stops only when the
                // buffer is empty and a refill returns -1.
                while (buffer.size != 0L || source.source.read(buffer, 8192L) != -1L) {
                    val byteCount = buffer.size
                    // Counted before writing, because the inner loop consumes exactly byteCount
                    // bytes.
                    totalBytesWritten += byteCount
                    Util.checkOffsetAndCount(buffer.size, 0L, byteCount)

                    var segment = buffer.head
                    var bytesLeftInThisSegment = byteCount
                    while (bytesLeftInThisSegment > 0L) {
                        // Writes at most the unread part of the current segment. With 3000 bytes
                        // left and a segment at pos 100, limit 8192, it writes 3000.
                        val bytesToCopyInThisSegment = minOf(
                            bytesLeftInThisSegment,
                            (segment!!.limit - segment.pos).toLong()
                        ).toInt()

                        out.write(segment.data, segment.pos, bytesToCopyInThisSegment)

                        // Position and size are updated only after out.write returns, so a
                        // throwing write leaves the buffer unchanged for that chunk.
                        val pos = segment.pos + bytesToCopyInThisSegment
                        segment.pos = pos
                        buffer.size = buffer.size - bytesToCopyInThisSegment.toLong()
                        bytesLeftInThisSegment -= bytesToCopyInThisSegment.toLong()
                        val segmentFinished = pos == segment.limit
                        // A fully read segment is unlinked and recycled, and whatever pop returns
                        // becomes both the new head and the next segment to copy.
                        if (segmentFinished) {
                            val nextSegment = segment.pop()
                            buffer.head = nextSegment
                            SegmentPool.recycle(segment)
                            segment = nextSegment
                        }
                    }
                }
                totalBytesWritten
            }
            else -> super.transferTo(out)
        }
    }
}
