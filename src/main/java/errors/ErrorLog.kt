package errors

import debuglog.DebugLogger

/** Writes an error line (message, then the failure's detail) to the FL debug log. */
fun reportError(message: String, detail: String?) {
    DebugLogger.fl_debug(message + detail)
}
