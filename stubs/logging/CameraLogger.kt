// Stand-in for CameraX's Logger (renamed): debug lines to the Android log.
package logging

object CameraLogger {
    @JvmStatic
    fun debug(tag: String, message: String) {
        android.util.Log.d(tag, message)
    }
}
