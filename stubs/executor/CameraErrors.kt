// Stand-in for CameraX's camera-unavailable error helper (renamed): a camera access failure as an unavailable-camera error.
package executor

import cameracompat.CameraAccessFailure

class CameraUnavailable(@JvmField val reason: Int, cause: Throwable?) : Exception(cause)

object CameraErrors {
    @JvmStatic
    fun createFrom(e: CameraAccessFailure): CameraUnavailable = CameraUnavailable(e.reason, e)
}
