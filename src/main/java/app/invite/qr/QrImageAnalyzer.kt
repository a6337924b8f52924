/*
 * Turns each CameraX frame into an upright grayscale buffer and runs a QR-only ZXing decode on it.
 * analyze copies the luminance plane into a packed width×height array, and rotateFrame turns that
 * array by the frame's rotation. The result is then binarized and decoded by a single reader that
 * is reset after every frame. A flag shared by all frames lets only the first successful decode
 * reach onQr, and frames with no code are dropped without a report.
 */
package app.invite.qr

import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageAnalysis

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Decodes QR codes from CameraX frames using only the luminance plane, and passes the first
 * decoded text to onQr; later frames are not reported.
 */
class QrImageAnalyzer(
    private val onQr: (String) -> Unit
) : ImageAnalysis.Analyzer {

    private val hints = mapOf(
        DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE)
    )

    private val barcodeReader = MultiFormatReader().apply {
        setHints(hints)
    }

    /**
     * Set once and never cleared, so this analyzer instance calls onQr at most once even when
     * later frames decode as well.
     */
    private val handled = AtomicBoolean(false)

    override fun analyze(image: ImageProxy) {
        val plane = image.planes[0]
        val buffer = plane.buffer
        val rowStride = plane.rowStride
        // Rows in the buffer can be padded out to rowStride bytes, so each row is copied on its
        // own: with width 640 and rowStride 704, row 2 is read from byte 1408 and written at index
        // 1280.
        val data = ByteArray(image.width * image.height)
        for (row in 0 until image.height) {
            buffer.position(row * rowStride)
            buffer.get(data, row * image.width, image.width)
        }

        try {
            val rawWidth = image.width
            val rawHeight = image.height
            val rotation = image.imageInfo.rotationDegrees

            // Rotate image
            val (rotatedData, finalWidth, finalHeight) = rotateFrame(rawWidth, rawHeight, rotation, data)

            val source = PlanarYUVLuminanceSource(
                /* yuvData = */ rotatedData,
                /* dataWidth = */ finalWidth,
                /* dataHeight = */ finalHeight,
                /* left = */ 0,
                /* top = */ 0,
                /* width = */ finalWidth,
                /* height = */ finalHeight,
                /* reverseHorizontal = */ false
            )

            val bitmap = BinaryBitmap(HybridBinarizer(source))
            // keeps the QR-only hints set above
            val result = barcodeReader.decodeWithState(bitmap)

            if (handled.compareAndSet(false, true)) {
                onQr(result.text)
            }
        } catch (e: NotFoundException) {
            // no QR code in this frame
        } finally {
            // Runs on every path, also when no code is found; closing the ImageProxy lets CameraX
            // deliver the next frame.
            barcodeReader.reset()
            image.close()
        }
    }

    companion object {

        @JvmStatic
        fun rotateFrame(
            width: Int,
            height: Int,
            rotation: Int,
            data: ByteArray
        ): Triple<ByteArray, Int, Int> {
            // For 90 and 270 the width and height swap; any other value, including 0, returns the
            // same array and size unchanged.
            return when (rotation) {
                90 -> Triple(rotate90(width, height, data), height, width)
                180 -> Triple(rotate180(data), width, height)
                270 -> Triple(rotate270(width, height, data), height, width)
                else -> Triple(data, width, height)
            }
        }

        /**
         * Builds each output row from one input column read bottom to top, which is a clockwise
         * turn: a 2-wide, 3-high frame with rows ab, cd, ef becomes rows eca and fdb.
         */
        private fun rotate90(width: Int, height: Int, data: ByteArray): ByteArray {
            val rotated = ByteArray(data.size)
            var i = 0
            for (x in 0 until width) {
                for (y in height - 1 downTo 0) {
                    rotated[i++] = data[y * width + x]
                }
            }
            return rotated
        }

        /**
         * Reversing the whole array mirrors both axes, which is a half turn, so the size stays the
         * same.
         */
        private fun rotate180(data: ByteArray): ByteArray {
            val rotated = ByteArray(data.size)
            var i = 0
            for (j in data.indices.reversed()) {
                rotated[i++] = data[j]
            }
            return rotated
        }

        /**
         * Reads columns right to left, each from top to bottom, which is a counterclockwise turn:
         * rows ab, cd, ef become bdf and ace.
         */
        private fun rotate270(width: Int, height: Int, data: ByteArray): ByteArray {
            val rotated = ByteArray(data.size)
            var i = 0
            for (x in width - 1 downTo 0) {
                for (y in 0 until height) {
                    rotated[i++] = data[y * width + x]
                }
            }
            return rotated
        }

    }

}
