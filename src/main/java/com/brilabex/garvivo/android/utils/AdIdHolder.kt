package com.brilabex.garvivo.android.utils

/** The advertising id (GAID) once the background fetch at start has read it; null until then. */
object AdIdHolder {
    @JvmField
    var advertisingId: String? = null
}
