// Stand-in for CameraX view internals (renamed): the view controller, a texture-view preview with its pending surface request, and a capture callback that completes a completer once a capture result arrives.
package cameraview

import completers.ResultCompleter

open class ViewController

class CaptureResultCallback(@JvmField val completer: ResultCompleter, @JvmField val camera: camera.CameraDetails) {
    fun onCaptureCompleted(result: Any?) {
        completer.set(result)
    }
}

class TextureSurfaceView(@JvmField var pendingRequest: camera.PreviewSurfaceRequest)
