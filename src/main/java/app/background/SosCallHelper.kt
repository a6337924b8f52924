/*
 * Makes an SOS request for a phone number and message through a com.telesign client built from two
 * fixed strings, and logs the response field. Any exception is recorded with the crash reporter
 * and logged as an error rather than rethrown.
 */
package app.background

import reporting.CrashReporter as ErrorReporter
import debuglog.DebugLogger
import errors.reportError

object SosCallHelper {

    fun placeSosCall(message: String, phoneNumber: String) {
        DebugLogger.fl("[SOS_CALL_TELESIGN] trySosPhoneCalls $phoneNumber, $message")
        try {
            val telesignResponse = com.telesign.e_2(
                "YOUR_TELESIGN_CUSTOMER_ID",
                "YOUR_TELESIGN_API_KEY"
            ).a(phoneNumber, message)
            DebugLogger.fl("[SOS_CALL_TELESIGN] telesignResponse = " + telesignResponse.a)
        } catch (e: Exception) {
            // The caller gets no failure signal beyond these two reports.
            ErrorReporter.getInstance().recordException(e)
            reportError("[SOS_CALL_TELESIGN] error to trySosPhoneCalls = ", e.message)
        }
    }

}
