package logs

import android.util.Log
import com.brilabex.garvivo.android.utils.Logging
import debuglog.DebugLogger

/** The FL debug log's channels. */
typealias LogChannel = debuglog.LogLevel

/** Debug lines go to the FL debug log; verbose lines to the Android log when the level allows. */
object AppLog {
    @JvmStatic
    fun debug(message: String) = DebugLogger.log(message)

    @JvmStatic
    fun verbose(message: String) {
        if (Logging.level <= Log.VERBOSE) Log.v("Garvivo", message)
    }
}
