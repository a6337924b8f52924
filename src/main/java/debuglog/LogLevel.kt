package debuglog

/**
 * Types of the FL debug log: each has its on/off flag in the FLDebugLogger preferences and its
 * own daily file (filePrefix_yyyy-MM-dd.txt). FL_DEBUG_LOGGER's "fl_log" files are the ones the
 * debug upload collects.
 */
enum class LogLevel(val prefKey: String, val filePrefix: String) {
    FL_DEBUG_LOGGER("FL_DEBUG_LOGGER", "fl_log"),
    AIRPORTS("AIRPORTS_LOGGER", "airports_log"),
    ANALYTIC("ANALYTIC_LOGGER", "analytic_log"),
    FIREBASE_ANALYTIC("FIREBASE_ANALYTIC_LOGGER", "firebase_analytic_log"),
    DEVICE_WAKEUP("DEVICE_WAKEUP_LOGGER", "wakeup_log"),
    LOCATION("LOCATION_LOGGER", "location_log"),
    PURCHASES("PURCHASES_LOGGER", "purchases_log"),
    UPDATE_AVAILABLE("UPDATE_AVAILABLE_LOGGER", "update_log"),
}
