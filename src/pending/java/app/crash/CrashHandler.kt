/*
 * Acts as an uncaught-exception handler: it saves a report when any frame in the exception's cause
 * chain comes from the SDK, and then always forwards the exception to the handler it wraps. The
 * companion collects saved report files, keeps the valid ones, sorts them and sends the first few
 * in one batch.
 */
package app.crash

import com.facebook.internal.c0_2
import com.facebook.internal.m1_2
import java.io.File
import od.CrashReport
import od.CrashReporter
import od.FensaTixType
import od.InstrumentUtils
import org.json.JSONArray
import pd.ReportsSentCallback

class CrashHandler private constructor(private val defaultHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        // Walk the cause chain and report the crash once if any frame comes from the SDK.
        var throwable: Throwable? = e
        if (throwable != null) {
            var previous: Throwable? = null
            // The previous check stops a cause that points to itself from looping forever. The
            // loop also ends when the cause is null.
            outer@ while (throwable != null && throwable != previous) {
                for (element in throwable.stackTrace) {
                    if (InstrumentUtils.isSdkElement(element)) {
                        // The outermost exception e is reported, not the cause in which the SDK
                        // frame was found.
                        CrashReporter.analyze(e)
                        CrashReport(e, FensaTixType.CrashReport).save()
                        break@outer
                    }
                }
                previous = throwable
                throwable = throwable.cause
            }
        }
        // Forwarding happens whether or not a report was saved. With no wrapped handler, nothing
        // further runs.
        defaultHandler?.uncaughtException(t, e)
    }

    companion object {
        private val TAG: String? = CrashHandler::class.java.canonicalName
        private var instance: CrashHandler? = null

        fun uploadCrashReports() {
            // Nothing is read or sent while m1_2.w() returns true.
            if (m1_2.w()) {
                return
            }

            val directory = InstrumentUtils.getReportDirectory()
            // A missing directory or a failed listing yields no files, and an empty array is then
            // still sent.
            val crashReportFiles = directory?.listFiles(c0_2(5)) ?: emptyArray<File>()

            val reports = mutableListOf<CrashReport>()
            for (file in crashReportFiles) {
                reports.add(CrashReport(file))
            }

            val filteredReports = mutableListOf<CrashReport>()
            for (next in reports) {
                if (next.isValid()) {
                    filteredReports.add(next)
                }
            }

            val sortedReports = filteredReports.sortedWith(androidx.compose.foundation.lazy.layout.a_2(27))
            // At most five reports are sent.
            val reportsArray = JSONArray()
            // Example: with 7 valid reports, indices 0 to 4 are put into the array.
            for (i in 0 until Math.min(sortedReports.size, 5)) {
                reportsArray.put(sortedReports[i])
            }

            // The callback receives the whole sorted list, including any reports beyond the first
            // five.
            InstrumentUtils.sendReports("crash_reports", reportsArray, ReportsSentCallback(sortedReports, 1))
        }
    }
}
