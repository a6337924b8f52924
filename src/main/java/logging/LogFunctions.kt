package logging

import android.util.Log

/** A line of the API log: the parts joined with spaces. */
fun logApi(vararg parts: String?) {
    Log.d("[FL] API", parts.joinToString(" "))
}

/** A debug line: the parts joined with spaces. */
fun logDebug(vararg parts: String?) {
    Log.d("[FL]", parts.joinToString(" "))
}
