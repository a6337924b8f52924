package com.brilabex.garvivo.android.onboarding.permissions.join.scan

import androidx.compose.runtime.Composable
import app.onboarding.qrscan.QrScannerScreen
import app.scan.storeScannedInvite

/**
 * The onboarding scanner: a scanned invite is stored, then onScanHandled reports it back; close
 * and enter-code leave with no new invite.
 */
@Composable
fun ScanQrScreen(onScanHandled: () -> Unit) {
    QrScannerScreen(
        onClose = onScanHandled,
        onEnterCode = onScanHandled,
        onQrCodeScanned = { data ->
            if (data != null) storeScannedInvite(data)
            onScanHandled()
        }
    )
}
