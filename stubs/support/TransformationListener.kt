// Stand-in for CameraX's surface-request transformation listener (renamed): keeps the latest transformation info of its request.
package support

import camera.SurfaceRequestInfo

class TransformationListener(private val kind: Int, private val owner: Any?, private val request: SurfaceRequestInfo) :
    SurfaceRequestInfo.InfoListener {
    @JvmField
    var info: SurfaceRequestInfo.TransformationInfo? = null

    override fun onInfoUpdate(info: SurfaceRequestInfo.TransformationInfo) {
        this.info = info
    }
}
