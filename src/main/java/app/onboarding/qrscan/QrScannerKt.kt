/*
 * Builds a full-screen QR scanner. QrScannerScreen creates a back-camera controller, a ZXing
 * reader limited to QR codes and several state holders. It hands them to scanQrConfigure once, on
 * first composition, and then draws QrScanContent inside a ConstraintLayout with the same
 * controller and states. Because the state objects are shared by reference, a value one side
 * writes is seen by the other on the next recomposition. QrScannerTopBar is a stateless header
 * row: its torch icon reflects the flag it is given, and it reports the requested new value
 * through onTorchToggle.
 */
package app.onboarding.qrscan

import androidx.camera.core.CameraSelector
import androidx.camera.view.LifecycleCameraController
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.brilabex.garvivo.android.R
import app.theme.AppColors

/**
 * onClose and onEnterCode go straight to QrScanContent, while onQrCodeScanned reaches only
 * scanQrConfigure and takes a nullable string.
 */
@Composable
fun QrScannerScreen(
    onClose: () -> Unit,
    onEnterCode: () -> Unit,
    onQrCodeScanned: (String?) -> Unit
) {
    // The same instance goes to scanQrConfigure and to QrScanContent as isVisible, so both work on
    // one shared error flag.
    val scanError = remember { mutableStateOf(false) }

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    val mainExecutor = remember { ContextCompat.getMainExecutor(context) }
    // Remembered so that recomposition keeps a single controller bound to the back camera instead
    // of building a new one on each pass.
    val cameraController = remember {
        LifecycleCameraController(context).apply {
            cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        }
    }
    val flashOnState = remember { mutableStateOf(false) }
    // Both flags start as null rather than false and are passed to scanQrConfigure as startScanner
    // and stopScanner.
    val scanLocationInfoState = remember { mutableStateOf<Boolean?>(null) }
    val pausedState = remember { mutableStateOf<Boolean?>(null) }
    // Reader restricted to QR codes only
    val barcodeAnalyzer = remember {
        MultiFormatReader().apply {
            setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE)))
        }
    }

    // ARGB literal whose alpha byte 0x66 is 102 of 255, about 40% opacity over dark gray, passed
    // as the content background.
    val mediumTransparencyPrimary = Color(0x66323232)

    // Keyed on Unit, so configuration runs once when the screen enters composition, and the values
    // captured here, including onQrCodeScanned, are those of that first composition.
    LaunchedEffect(Unit) {
        cameraController.scanQrConfigure(
            lifecycleOwner = lifecycleOwner,
            mainExecutor = mainExecutor,
            barcodeAnalyzer = barcodeAnalyzer,
            coroutineScope = coroutineScope,
            startScanner = scanLocationInfoState,
            stopScanner = pausedState,
            scanError = scanError,
            onQrCodeScanned = onQrCodeScanned
        )
    }

    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        QrScanContent(
            scope = this,
            cameraController = cameraController,
            backgroundColor = mediumTransparencyPrimary,
            onCloseClick = onClose,
            onConfirm = onEnterCode,
            isVisible = scanError,
            isTorchOn = flashOnState
        )
    }
}

@Composable
fun QrScannerTopBar(
    modifier: Modifier,
    isTorchOn: Boolean,
    onTorchToggle: (Boolean) -> Unit,
    onBackClick: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.arrow_back),
            contentDescription = null,
            modifier = Modifier
                .size(36.dp)
                .clickable { onBackClick() }
                .padding(4.dp),
            contentScale = ContentScale.Fit
        )
        Text(
            modifier = Modifier.wrapContentWidth(),
            text = stringResource(R.string.scan_qr_code),
            color = AppColors.Swatch22,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle2.copy(fontSize = 16.sp)
        )
        // The icon shows ic_flash_off while isTorchOn is false, and a click passes the opposite
        // value, so the parent must store it and recompose before the icon changes.
        Image(
            painter = if (!isTorchOn) painterResource(R.drawable.ic_flash_off) else painterResource(
                R.drawable.ic_flash
            ),
            contentDescription = null,
            modifier = Modifier
                .clickable(onClick = { onTorchToggle(!isTorchOn) })
                .padding(8.dp),
            contentScale = ContentScale.Fit
        )
    }
}
