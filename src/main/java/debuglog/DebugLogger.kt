/*
 * Writes timestamped debug lines to per-level daily text files, but only while that level is
 * switched on in a private SharedPreferences file. Each level-specific call formats its line and
 * goes through isEnabled, which also ends the whole logging session once the stored
 * AUTOMATICALLY_UPLOAD_LOGS_TIME has passed. Lines go to the single-thread upload executor as
 * write tasks, so writing happens off the caller's thread in the order it was submitted.
 */
package debuglog

import android.content.Intent
import app.logger.LogCategory
import android.content.SharedPreferences
import com.brilabex.garvivo.android.App
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import tasks.WriteTask
import time.TimeUtils

object DebugLogger {
    // Categories of the developer logger (app.logger), also its export filter presets.
    @JvmField val API = LogCategory("Api")
    @JvmField val LOCATION = LogCategory("Location")
    @JvmField val BILLING = LogCategory("Billing")
    @JvmField val BLACK_FRIDAY = LogCategory("BlackFriday")
    @JvmField val PUSH = LogCategory("Push")
    @JvmField val ADS = LogCategory("Ads")
    @JvmField val ANALYTIC = LogCategory("Analytics")
    @JvmField val AIRPORTS = LogCategory("Airports")
    @JvmField val categories = listOf(API, LOCATION, BILLING, BLACK_FRIDAY, PUSH, ADS, ANALYTIC, AIRPORTS)

    /**
     * Filled lazily on the first getPrefs call.
     */
    @JvmField
    var prefs: SharedPreferences? = null

    @JvmField
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    @JvmStatic
    fun getPrefs(): SharedPreferences {
        var sharedPreferences = prefs
        if (sharedPreferences == null) {
            // Mode 0 is Context.MODE_PRIVATE.
            sharedPreferences = App.instance.getSharedPreferences("FLDebugLogger", 0)
            prefs = sharedPreferences
        }
        return checkNotNull(sharedPreferences)
    }

    // Logging stops, and all settings are cleared, once the stored upload time has passed.
    @JvmStatic
    fun isEnabled(type: LogLevel): Boolean {
        val preferences = getPrefs()
        if (!preferences.getBoolean(type.prefKey, false)) {
            return false
        }
        // A missing time reads as 0, so an enabled level with no stored time counts as expired:
        // the file is cleared and false returned.
        val time = preferences.getLong("AUTOMATICALLY_UPLOAD_LOGS_TIME", 0)
        if (System.currentTimeMillis() <= time) {
            return true
        }
        // Clearing removes every level flag and the time, not just this level's, so all later
        // checks return false until logging is enabled again.
        getPrefs().edit().clear().apply()
        return false
    }

    @JvmStatic
    fun fl_debug(message: String) {
        val type = LogLevel.FL_DEBUG_LOGGER
        if (isEnabled(type)) {
            writeToFile(type, TimeUtils.formatTime(TimeUtils.currentTime().toInt()) + ": " + message)
        }
    }

    @JvmStatic
    fun logFlDebug(message: String) = fl_debug(message)

    /** A plain message goes to the FL debug log. */
    @JvmStatic
    fun log(message: String) = fl_debug(message)

    @JvmStatic
    fun log(type: LogLevel, formatString: String, vararg args: Any?) {
        // The line is built once and written both to the level's own file and to the FL debug
        // file.
        val line = TimeUtils.formatTime(TimeUtils.currentTime().toInt()) +
            ": " +
            String.format(Locale.US, formatString, *args)
        if (isEnabled(type)) {
            writeToFile(type, line)
            writeToFile(LogLevel.FL_DEBUG_LOGGER, line)
        }
    }

    @JvmStatic
    fun logAirports(formatString: String, vararg args: Any?) {
        log(LogLevel.AIRPORTS, formatString, *args)
    }

    @JvmStatic
    fun logAnalytic(formatString: String, vararg args: Any?) {
        log(LogLevel.ANALYTIC, formatString, *args)
    }

    @JvmStatic
    fun logIntent(tag: String, intent: Intent?) {
        if (intent == null) {
            logWakeUp("%s: intent null", tag)
        } else {
            // Only the action and whether extras exist are logged, not the contents of the extras.
            logWakeUp("%s: action %s, hasExtras %s", tag, intent.action, intent.extras != null)
        }
    }

    @JvmStatic
    fun logWakeUp(formatString: String, vararg args: Any?) {
        log(LogLevel.DEVICE_WAKEUP, formatString, *args)
    }

    @JvmStatic
    fun logLocation(formatString: String, vararg args: Any?) {
        log(LogLevel.LOCATION, formatString, *args)
    }

    @JvmStatic
    fun logPurchases(formatString: String, vararg args: Any?) {
        log(LogLevel.PURCHASES, formatString, *args)
    }

    @JvmStatic
    fun logUpdateAvailable(formatString: String, vararg args: Any?) {
        log(LogLevel.UPDATE_AVAILABLE, formatString, *args)
    }

    @JvmStatic
    fun setAllEnabled(value: Boolean) {
        // Only the level flags are written; unless a future AUTOMATICALLY_UPLOAD_LOGS_TIME is also
        // stored, the next isEnabled call clears them again.
        val editor = getPrefs().edit()
        for (type in LogLevel.values()) {
            editor.putBoolean(type.prefKey, value)
        }
        editor.apply()
    }

    @JvmStatic
    fun writeToFile(type: LogLevel, line: String) {
        val date = Date()
        // One file per level prefix and local calendar day: the prefix, an underscore, the date as
        // yyyy-MM-dd, then .txt.
        val logFileName = type.filePrefix + "_" + synchronized(dateFormat) { dateFormat.format(date) } + ".txt"
        DebugUploadExecutor.uploadExecutor.execute(WriteTask(logFileName, line, 1))
    }

    /** A plain location-log line (no format arguments). */
    @JvmStatic
    fun info(message: String) {
        // Passing the message as an argument keeps any % inside it from being read as a format
        // specifier.
        log(LogLevel.LOCATION, "%s", message)
    }

    /** The FL debug log line under its short name. */
    @JvmStatic
    fun fl(message: String) = fl_debug(message)
}
