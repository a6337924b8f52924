/*
 * Routes BaseLogger output to android.util.Log, mapping each print method to the Log call of the
 * same level and passing the tag through.
 */
package app.logging;

import android.util.Log;

import java.util.List;

public class AndroidLogger extends BaseLogger {
    public AndroidLogger(LogLevel logLevel, List<String> list) {
        super(logLevel, list);
    }

    /**
     * Returns the message unchanged, dropping the date and level prefix that
     * BaseLogger.formatMessage would add; the filtering in log still applies.
     */
    @Override // app.logging.BaseLogger
    public final String formatMessage(LogLevel logLevel, String tag, String message, long timestamp) {
        return message;
    }

    @Override // app.logging.BaseLogger
    public final void printDebug(String tag, String message) {
        Log.d(tag, message);
    }

    @Override // app.logging.BaseLogger
    public final void printError(String tag, String message) {
        Log.e(tag, message);
    }

    @Override // app.logging.BaseLogger
    public final void printInfo(String tag, String message) {
        Log.i(tag, message);
    }

    @Override // app.logging.BaseLogger
    public final void printWarn(String tag, String message) {
        Log.w(tag, message);
    }
}
