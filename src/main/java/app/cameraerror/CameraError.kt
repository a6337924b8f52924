package app.cameraerror

import android.hardware.camera2.CameraAccessException

/**
 * A camera access failure with its reason code: the platform's own code for a
 * CameraAccessException, or a code of this app's (10001: the camera was closed by the shutter
 * sound check).
 */
class CameraError : Exception {
    val reason: Int

    constructor(e: CameraAccessException) : super(e.message, e) {
        reason = e.reason
    }

    constructor(reason: Int, cause: Throwable) : super(cause) {
        this.reason = reason
    }
}
