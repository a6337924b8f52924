package logging

import android.util.Log

object Logger {
    @JvmStatic
    fun log(message: String) {
        Log.i("Garvivo", message)
    }
}
