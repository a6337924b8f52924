// Stand-in for CameraX's Logger (renamed): warnings to the Android log.
package logging

import android.util.Log

object Logs {
    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }
}
