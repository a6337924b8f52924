// Stand-in for CameraX's camera2 compat layer (renamed): the platform CameraManager with its failures as CameraAccessFailure.
package cameracompat

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager

class CameraAccessFailure(@JvmField val reason: Int, message: String?, cause: Throwable?) : Exception(message, cause)

class CameraManagerCompat(context: Context) {
    private val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager

    fun getCameraIdList(): Array<String> = try {
        manager.cameraIdList
    } catch (e: CameraAccessException) {
        throw CameraAccessFailure(e.reason, e.message, e)
    }
}
