// Stand-in for CameraX's capture result listener (renamed): callbacks waiting for capture results.
package capture

import camera2.ResultCallback

class CaptureResultListener {
    @JvmField
    val pendingCallbacks = HashSet<ResultCallback>()
}
