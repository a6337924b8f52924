// Stand-in for AndroidX WorkManager's Logger: the library's log, written to android.util.Log.
package androidx.work;

import android.util.Log;

public class Logger {
    private static final Logger INSTANCE = new Logger();

    /** The logger in use. */
    public static Logger e() {
        return INSTANCE;
    }

    /** Debug message. */
    public void a(String tag, String message) {
        Log.d(tag, message);
    }

    /** Error message with its cause. */
    public void b(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /** Error message. */
    public void c(String tag, String message) {
        Log.e(tag, message);
    }
}
