package app.onboarding.qrscan

import androidx.camera.core.ImageAnalysis
import androidx.camera.view.LifecycleCameraController
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.packed
import androidx.lifecycle.LifecycleOwner
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import k5.p_2
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.Executor

/** Composes the scanner's content (camera preview, frame, masks, top bar, error text, enter-code button) in the layout's scope. */
fun QrScanContent(
    scope: p_2,
    cameraController: LifecycleCameraController,
    backgroundColor: Color,
    onCloseClick: () -> Unit,
    onConfirm: () -> Unit,
    isVisible: MutableState<Boolean>,
    isTorchOn: MutableState<Boolean>,
) = QrScanContent(scope, 0, {}, cameraController, backgroundColor.packed(), onCloseClick, onConfirm, isVisible, isTorchOn)
    .invoke(currentComposer as androidx.compose.runtime.q_2, 0)

/**
 * Binds the controller to the lifecycle and decodes each analysed frame's luminance with the reader: a QR code's text
 * goes to onQrCodeScanned, a frame that holds no code is skipped, and an unreadable code shows the error. Decoding
 * stops once startScanner or stopScanner is set (the scan was handed on, or the screen paused it).
 */
fun LifecycleCameraController.scanQrConfigure(
    lifecycleOwner: LifecycleOwner,
    mainExecutor: Executor,
    barcodeAnalyzer: MultiFormatReader,
    coroutineScope: CoroutineScope,
    startScanner: MutableState<Boolean?>,
    stopScanner: MutableState<Boolean?>,
    scanError: MutableState<Boolean>,
    onQrCodeScanned: (String?) -> Unit,
) {
    bindToLifecycle(lifecycleOwner)
    setImageAnalysisAnalyzer(mainExecutor, ImageAnalysis.Analyzer { image ->
        try {
            if (startScanner.value != null || stopScanner.value != null) return@Analyzer
            val buffer = image.planes[0].buffer
            val data = ByteArray(buffer.remaining()).also { buffer.get(it) }
            val source = PlanarYUVLuminanceSource(data, image.planes[0].rowStride, image.height, 0, 0, image.width, image.height, false)
            val text = barcodeAnalyzer.decodeWithState(BinaryBitmap(HybridBinarizer(source))).text
            scanError.value = false
            startScanner.value = true
            onQrCodeScanned(text)
        } catch (e: NotFoundException) {
            // no code in this frame
        } catch (e: ReaderException) {
            scanError.value = true
        } finally {
            image.close()
        }
    })
}

/** The top bar under its lowered call form (composer and change flags are not needed here). */
fun QrScannerTopBar(modifier: androidx.compose.ui.Modifier, isTorchOn: Boolean, onTorchToggle: (Boolean) -> Unit, onBackClick: () -> Unit,
                    composer: Any?, changed: Int) = QrScannerTopBar(modifier, isTorchOn, onTorchToggle, onBackClick)
