// Stand-in for CameraX's GL utilities (renamed): state checks and the input texture formats.
package gl

enum class TextureFormat { DEFAULT, YUV }

object GlChecks {
    @JvmStatic
    fun checkInitialized(initialized: Boolean, expected: Boolean) {
        check(initialized == expected) { if (expected) "OpenGlRenderer is not initialized" else "OpenGlRenderer is already initialized" }
    }

    @JvmStatic
    fun checkGlThread(glThread: Thread?) {
        check(glThread === Thread.currentThread()) { "Method call must be called on the GL thread." }
    }
}
