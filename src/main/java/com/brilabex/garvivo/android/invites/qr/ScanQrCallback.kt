package com.brilabex.garvivo.android.invites.qr

/** Receives the result of a QR scan step. */
typealias ScanQrCallback = (Any?) -> Any?
