// Stand-in for CameraX camera2 internals under shortened names (w): a camera state callback that does nothing (b1_2) and one that hands each event to a list (a1_2).
package w

import android.hardware.camera2.CameraDevice

class b1_2 : CameraDevice.StateCallback() {
    override fun onOpened(camera: CameraDevice) {}
    override fun onDisconnected(camera: CameraDevice) {}
    override fun onError(camera: CameraDevice, error: Int) {}
}

class a1_2(callbacks: List<CameraDevice.StateCallback>) : CameraDevice.StateCallback() {
    private val callbacks = ArrayList(callbacks)
    override fun onOpened(camera: CameraDevice) = callbacks.forEach { it.onOpened(camera) }
    override fun onClosed(camera: CameraDevice) = callbacks.forEach { it.onClosed(camera) }
    override fun onDisconnected(camera: CameraDevice) = callbacks.forEach { it.onDisconnected(camera) }
    override fun onError(camera: CameraDevice, error: Int) = callbacks.forEach { it.onError(camera, error) }
}
