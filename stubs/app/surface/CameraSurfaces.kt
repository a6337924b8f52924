// Stand-in for CameraX internals (androidx.camera:camera-core) under renamed names: a requested surface and a surface output, each keeping the completer that ends it.
package app.surface

import app.futures.Completer

class PendingSurface {
    var completer: Completer<Any?>? = null
}

class SurfaceOutputHandle {
    var closeCompleter: Completer<Any?>? = null
}
