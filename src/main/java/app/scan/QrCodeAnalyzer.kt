/*
 * Scans each camera frame for a QR code. The frame's first plane is copied and turned upright by
 * rotateFrame, then decoded by a reader limited to QR codes, and the text is passed to onQr. The
 * reader is reset and the frame closed whatever the outcome.
 */
package app.scan

import app.util.Trio
import app.transport.j2_2
import app.transport.p0_2
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.util.concurrent.atomic.AtomicBoolean

class QrCodeAnalyzer(val onQr: (String) -> Unit) : p0_2 {
    val reader = MultiFormatReader().apply {
        setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE)))
    }
    val scanned = AtomicBoolean(false)

    override fun a(image: j2_2) {
        val buffer = image.b.D()[0].getBuffer()
        val data = ByteArray(buffer.remaining()).also(buffer::get)
        try {
            val inputImage = rotateFrame(
                image.f,
                image.g,
                image.e.d(),
                data
            ).run {
                // The crop covers the whole rotated frame with no mirroring. It uses the swapped
                // width and height that rotateFrame returns for 90 and 270.
                PlanarYUVLuminanceSource(first, second, third, 0, 0, second, third, false)
            }
            val result = reader.decodeWithState(BinaryBitmap(HybridBinarizer(inputImage)))
            if (scanned.compareAndSet(false, true)) onQr(result.text)
        } catch (e: NotFoundException) {
            // no QR code in this frame
        } finally {
            reader.reset()
            image.close()
            // Clears the flag after every frame, so a later frame holding a code calls onQr again.
            if (scanned.get()) scanned.set(false)
        }
    }

    companion object {
        @JvmStatic
        fun rotateFrame(
            width: Int,
            height: Int,
            rotation: Int,
            data: ByteArray,
        ): Trio<ByteArray, Int, Int> {
            val rotated = when (rotation) {
                // Example with width 2 and height 3: the source pixel at x=1, y=0 (data[1]) goes
                // to output[1*3+3-0-1] = output[5]. The result is 3 wide and 2 tall.
                90 -> ByteArray(data.size).also { output ->
                    for (x in 0 until width) {
                        for (y in height - 1 downTo 0) {
                            output[x * height + height - y - 1] = data[x + y * width]
                        }
                    }
                }.let { Trio(it, height, width) }

                // Reversing the whole array turns the image upside down, and its size stays the
                // same.
                180 -> ByteArray(data.size).also { output ->
                    for (index in data.indices) {
                        output[data.lastIndex - index] = data[index]
                    }
                }.let { Trio(it, width, height) }

                // Columns are read from the rightmost to the leftmost, each from top to bottom.
                // With width 2 and height 3, the output starts data[1], data[3], data[5].
                270 -> ByteArray(data.size).also { output ->
                    var outindex = 0
                    for (p in width - 1 downTo 0) {
                        for (q in 0 until height) {
                            output[outindex++] = data[p + q * width]
                        }
                    }
                }.let { Trio(it, height, width) }

                else -> Trio(data, width, height)
            }
            return rotated
        }
    }
}
