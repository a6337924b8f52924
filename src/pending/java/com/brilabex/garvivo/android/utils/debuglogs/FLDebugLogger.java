/*
 * Writes timestamped debug lines into one file per log type per day. Each LogType can be turned on
 * by a SharedPreferences flag, and startLogging stores a deadline. In debug builds every type is
 * always written. Otherwise isLoggable checks the type's flag, and once the deadline has passed it
 * clears all stored settings. Accepted lines are formatted on the caller's thread and appended on
 * a single background thread.
 */
package com.brilabex.garvivo.android.utils.debuglogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.brilabex.garvivo.android.App;
import com.brilabex.garvivo.android.utils.FileUtil;
import com.brilabex.garvivo.android.utils.TimeUtil;
import com.brilabex.garvivo.android.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import timber.log.Timber;

@SuppressLint("CommitPrefEdits")
public final class FLDebugLogger {

    /**
     * This is the preference key for the deadline in epoch milliseconds. After the deadline,
     * non-debug logging shuts itself off.
     */
    private static final String AUTOMATICALLY_UPLOAD_LOGS_TIME = "AUTOMATICALLY_UPLOAD_LOGS_TIME";

    private static SharedPreferences sp;
    /**
     * SimpleDateFormat is not thread-safe, so formatDate, the only user of this field, is
     * synchronized.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public enum LogType {
        DEVICE_WAKEUP("DeviceWakeup", "device_wakeup"),
        FSM("FSM", "fsm"),
        LOCATION("Location", "locations_fetch"),
        ANALYTIC("Analytic", "analytic"),
        FIREBASE_ANALYTIC("FirebaseAnalytic", "firebase_analytic"),
        AIRPORTS("Airports", "airports");

        /**
         * logTag doubles as the preference key for the type's enabled flag. fileName is the prefix
         * of its daily log file.
         */
        final String logTag;
        final String fileName;

        LogType(String logTag, String fileName) {
            this.logTag = logTag;
            this.fileName = fileName;
        }

        public String getFileName() {
            return fileName;
        }
    }

    /**
     * This clears every type's flag together with the deadline.
     */
    public static void reset() {
        getSp().edit().clear().apply();
    }

    public static void debug(String tag, String msg, Object... params) {
        if (Utils.isDebug()) {
            Log.d(tag, String.format(Locale.US, msg, params));
        }
    }

    public static void debugWarn(String tag, String msg, Object... params) {
        if (Utils.isDebug()) {
            Log.w(tag, String.format(Locale.US, msg, params));
        }
    }

    /**
     * The tag is passed as the first format argument, so it prefixes the line in the device wakeup
     * log.
     */
    public static void logDeviceWakeUp(String tag, Intent intent) {
        if (intent == null) {
            logDeviceWakeUp("%s: intent null", tag);
        } else {
            logDeviceWakeUp("%s: action %s, hasExtras %s", tag, intent.getAction(), intent.getExtras() != null);
        }
    }

    public static void logDeviceWakeUp(String msg, Object... params) {
        log(LogType.DEVICE_WAKEUP, msg, params);
    }

    public static void logLocation(String msg, Object... params) {
        log(LogType.LOCATION, msg, params);
    }

    public static void logAnalytic(String msg, Object... params) {
        log(LogType.ANALYTIC, msg, params);
    }

    public static void logFirebaseAnalytic(String msg, Object... params) {
        log(LogType.FIREBASE_ANALYTIC, msg, params);
    }

    public static void logAirports(String msg, Object... params) {
        log(LogType.AIRPORTS, msg, params);
    }

    public static void logFcm(String msg, Object... params) {
        log(LogType.FSM, msg, params);
    }

    public static void log(LogType type, String msg, Object... params) {
        if (isLoggable(type)) {
            FLDebugLogger.writeToFile(type, formatMessage(msg, params));
        }
    }

    /**
     * Without a stored deadline the default of 0 is already in the past. In that case an enabled
     * flag is cleared on its first check unless startLogging was called.
     */
    public static boolean isLoggable(LogType logType) {
        if (Utils.isDebug()) {
            return true;
        } else {
            SharedPreferences sp = getSp();

            boolean isLoggable = sp.getBoolean(logType.logTag, false);

            if (isLoggable && System.currentTimeMillis() > sp.getLong(AUTOMATICALLY_UPLOAD_LOGS_TIME, 0)) {
                reset();
                isLoggable = false;
            }

            return isLoggable;
        }
    }

    /**
     * Sets the flag for every LogType but does not set the deadline.
     */
    public static void setAllLoggable(boolean loggable) {
        setLoggable(loggable, LogType.values());
    }

    @SuppressLint("CommitPrefEdits")
    private static void setLoggable(boolean loggable, LogType... logType) {
        SharedPreferences.Editor editor = getSp().edit();

        for (LogType type : logType) {
            editor.putBoolean(type.logTag, loggable);
        }

        editor.apply();
    }

    /**
     * For example, 3600000 keeps logging enabled for one hour from now.
     */
    public static void startLogging(long milliseconds) {
        getSp().edit().putLong(AUTOMATICALLY_UPLOAD_LOGS_TIME, System.currentTimeMillis() + milliseconds).apply();
    }

    private static SharedPreferences getSp() {
        if (sp == null) {
            sp = App.getInstance().getSharedPreferences("FLDebugLogger", Context.MODE_PRIVATE);
        }

        return sp;
    }

    /**
     * The message is prefixed with the current time in whole seconds, and the arguments are
     * formatted with the US locale so that number formats do not change with the device locale.
     */
    private static String formatMessage(String msg, Object... params) {
        return TimeUtil.formatTime(getCurrentTimeInSec()) + ": " + String.format(Locale.US, msg, params);
    }

    /**
     * The daily file name is the type's prefix, the current yyyy-MM-dd date and .txt, for example
     * airports_ followed by the date. Lines written after midnight go to a new file.
     */
    private static void writeToFile(LogType type, String msg) {
        executeWrite(type.fileName + "_" + formatDate() + ".txt", msg);
        if (Utils.isDebug()) {
            Timber.i(msg);
        }
    }

    private static synchronized String formatDate() {
        return dateFormat.format(new Date());
    }

    /**
     * A single-thread executor keeps the file appends off the caller's thread and runs them in the
     * order they were submitted.
     */
    private static void executeWrite(String fileName, String msg) {
        ExecutorHolder.executor.execute(() -> FileUtil.writeLog(fileName, msg, true));
    }

    /**
     * The seconds since the epoch are cast to int.
     */
    public static int getCurrentTimeInSec() {
        return (int)(System.currentTimeMillis() / 1000);
    }

    /**
     * The holder class creates the pool only when the first write is queued.
     */
    private static class ExecutorHolder {
        private static final Executor executor = Executors.newFixedThreadPool(1);
    }

}
